/*
 * Protocol buffer lite message with a label, byte payload, tag name, enabled flag, timestamp and
 * two repeated fields. Scalar setters reject null references and record presence in bitField0. The
 * list adders copy a shared immutable list into a mutable one on the first write.
 */
package unnamed;

import java.util.Objects;

public final class LabeledPayloadMessage extends ProtoMessage {
    private static final LabeledPayloadMessage DEFAULT_INSTANCE = new LabeledPayloadMessage();
    /**
     * Presence bits: 1 label, 2 payload, 4 tagName, 8 enabled, 16 timestamp. The repeated fields
     * have no bit.
     */
    private int bitField0;
    private boolean enabled;
    private long timestamp;
    private String label = "";
    private ByteData payload = ByteData.EMPTY;
    private String tagName = "";
    /**
     * Starts as the shared empty list, which is immutable, so the adders replace it before
     * writing.
     */
    private ProtoList entries = EmptyProtoList.INSTANCE;
    private ProtoList names = EmptyProtoList.INSTANCE;

    static {
        ProtoMessage.registerDefaultInstance(LabeledPayloadMessage.class, DEFAULT_INSTANCE);
    }

    public static LabeledPayloadMessageBuilder newBuilder() {
        return (LabeledPayloadMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public final void setLabel(String label) {
        Objects.requireNonNull(label);
        this.bitField0 |= 1;
        this.label = label;
    }

    public final void setPayload(LiteralByteData payload) {
        Objects.requireNonNull(payload);
        this.bitField0 |= 2;
        this.payload = payload;
    }

    public final void setTagName(String tagName) {
        Objects.requireNonNull(tagName);
        this.bitField0 |= 4;
        this.tagName = tagName;
    }

    /**
     * Copy-on-write: if the current list is not mutable, it is copied and the copy is stored, so
     * the shared empty list is never written to.
     */
    public final void addEntry(ValueMessage entry) {
        ProtoList protoList = this.entries;
        if (!((AbstractProtoList) protoList).isMutable) {
            protoList = ProtoLists.mutableCopyOf(protoList);
            this.entries = protoList;
        }
        protoList.add(entry);
    }

    public final void addName(String name) {
        Objects.requireNonNull(name);
        ProtoList protoList = this.names;
        if (!((AbstractProtoList) protoList).isMutable) {
            protoList = ProtoLists.mutableCopyOf(protoList);
            this.names = protoList;
        }
        protoList.add(name);
    }

    public final void setEnabled(boolean enabled) {
        this.bitField0 |= 8;
        this.enabled = enabled;
    }

    public final void setTimestamp(long timestamp) {
        this.bitField0 |= 16;
        this.timestamp = timestamp;
    }

    @Override
    public final Object dynamicMethod(int method) {
        switch (method - 1) {
            case 1:
                return null;
            case 2:
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", ValueMessage.class, "", "", ""});
            case 3:
                return new LabeledPayloadMessage();
            case 4:
                return new LabeledPayloadMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                return ProtoMessage.createParser(LabeledPayloadMessage.class);
            default:
                return null;
        }
    }

    /**
     * An unset payload returns the empty value, so use hasPayload to tell an unset payload from
     * one explicitly set to empty.
     */
    public final ByteData getPayload() {
        return this.payload;
    }

    public final ProtoList getEntriesList() {
        return this.entries;
    }

    /**
     * Returns 0 when never set; bit 16 records whether it was set.
     */
    public final long getTimestamp() {
        return this.timestamp;
    }

    public final String getLabel() {
        return this.label;
    }

    public final boolean hasPayload() {
        return (this.bitField0 & 2) != 0;
    }

    public final String getTagName() {
        return this.tagName;
    }
}
