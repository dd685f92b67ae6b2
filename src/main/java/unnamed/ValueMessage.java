/*
 * Protobuf-lite message holding a string field and a one-of value that is a long, boolean, double,
 * string or bytes. zzd records which one-of member is set. Each one-of setter stores its value in
 * zze together with its case, and each getter returns the value only when its case matches, else a
 * default. A single default instance is created and registered at class load, and builders,
 * parsers and message info come from it through dynamicMethod.
 */
package unnamed;

import java.util.Objects;

public final class ValueMessage extends ProtoMessage {
    private static final ValueMessage zzg;
    private int zzb;
    private Object zze;
    private int zzd = 0;
    private String zzf = "";

    public static ValueMessage getDefaultInstance() {
        return zzg;
    }

    public static ValueBuilder newBuilder() {
        return (ValueBuilder) zzg.createBuilder();
    }

    public final void setString(String str) {
        Objects.requireNonNull(str);
        // Sets the lowest bit of zzb as zzf is stored; the one-of fields are left alone.
        this.zzb |= 1;
        this.zzf = str;
    }

    public final void setLong(long j) {
        // Each one-of setter overwrites zze and zzd together, so setting one member discards any
        // earlier one.
        this.zzd = 1;
        this.zze = Long.valueOf(j);
    }

    public final void setBoolean(boolean z) {
        this.zzd = 2;
        this.zze = Boolean.valueOf(z);
    }

    public final void setDouble(double d) {
        this.zzd = 3;
        this.zze = Double.valueOf(d);
    }

    public final void setStringValue(String str) {
        Objects.requireNonNull(str);
        this.zzd = 4;
        this.zze = str;
    }

    public final void setBytes(LiteralBytes bytes) {
        Objects.requireNonNull(bytes);
        this.zzd = 5;
        this.zze = bytes;
    }

    /**
     * Stored cases 1 to 5 are returned unchanged, 0 (nothing set) returns 6, and any other stored
     * value returns 0.
     */
    public final int getValueCase() {
        int i = this.zzd;
        if (i == 0) {
            return 6;
        }
        if (i == 1) {
            return 1;
        }
        if (i == 2) {
            return 2;
        }
        if (i == 3) {
            return 3;
        }
        if (i == 4) {
            return 4;
        }
        if (i != 5) {
            return 0;
        }
        return 5;
    }

    @Override
    public final Object dynamicMethod(int i) {
        // Method codes are shifted down by one. Code 3 gives message info, 4 a new message, 5 a
        // builder, 6 the default instance and 7 a parser; any other code returns null.
        switch (i - 1) {
            case 2:
                Object[] objArr = {"", "", "", ""};
                ValueMessage defaultInstance = zzg;
                return new RawMessageInfo(defaultInstance, "", objArr);
            case 3:
                return new ValueMessage();
            case 4:
                return new ValueBuilder(zzg);
            case 5:
                return zzg;
            case 6:
                return ProtoMessage.newParser(ValueMessage.class);
            default:
                return null;
        }
    }

    public final String getString() {
        return this.zzf;
    }

    public final long getLong() {
        if (this.zzd == 1) {
            return ((Long) this.zze).longValue();
        }
        return 0;
    }

    public final boolean getBoolean() {
        if (this.zzd == 2) {
            return ((Boolean) this.zze).booleanValue();
        }
        return false;
    }

    public final double getDouble() {
        if (this.zzd == 3) {
            return ((Double) this.zze).doubleValue();
        }
        return 0.0;
    }

    public final String getStringValue() {
        if (this.zzd == 4) {
            return (String) this.zze;
        }
        return "";
    }

    public final ByteSequence getBytes() {
        if (this.zzd == 5) {
            return (ByteSequence) this.zze;
        }
        // An unset bytes member returns the shared empty sequence, never null.
        return ByteSequence.EMPTY;
    }

    static {
        // The default instance is built and registered once, so getDefaultInstance and newBuilder
        // always start from that same object.
        ValueMessage instance = new ValueMessage();
        zzg = instance;
        ProtoMessage.registerDefaultInstance(ValueMessage.class, instance);
    }
}
