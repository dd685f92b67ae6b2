/*
 * Message describing a media file by URL, hash, MIME type, byte size and a repeated list of
 * entries. A single default instance is registered at class load and serves builders, parsing and
 * the dispatch hooks. Each setter records presence by setting its own bit in bitField0_, and the
 * entries list is made mutable before the first add.
 */
package unnamed;

import java.io.FileInputStream;
import java.util.Objects;

public final class MediaFileInfo extends ProtoMessage {
   private static final MediaFileInfo DEFAULT_INSTANCE;
   private int bitField0_;
   private long sizeBytes_;
   private String url_ = "";
   private ByteData hash_ = ByteData.EMPTY;
   private String mimeType_ = "";
   private ProtoList entries_;

   static {
      MediaFileInfo defaultInstance = new MediaFileInfo();
      DEFAULT_INSTANCE = defaultInstance;
      ProtoMessage.registerDefaultInstance(MediaFileInfo.class, defaultInstance);
   }

   public MediaFileInfo() {
      this.entries_ = EmptyProtoList.INSTANCE;
   }

   public static MediaFileInfoBuilder newBuilder() {
      return (MediaFileInfoBuilder) DEFAULT_INSTANCE.newBuilderForType();
   }

   public static MediaFileInfo getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   /**
    * Parses the whole stream against the default instance, then rejects a message with missing
    * required fields through checkInitialized.
    */
   public static MediaFileInfo parseFrom(FileInputStream stream, ExtensionLookup extensionRegistry) {
      ProtoMessage message = ProtoMessage.parsePartialFrom(DEFAULT_INSTANCE, CodedInput.newInstance(stream), extensionRegistry);
      ProtoMessage.checkInitialized(message);
      return (MediaFileInfo) message;
   }

   public final void setUrl(String value) {
      // A null value throws NullPointerException before the presence bit or the field is touched.
      Objects.requireNonNull(value);
      // Presence bits are 1 for url, 2 for hash, 4 for MIME type and 8 for size, so setting url
      // and size leaves bitField0_ at 9.
      this.bitField0_ |= 1;
      this.url_ = value;
   }

   public final void setHash(ByteData value) {
      Objects.requireNonNull(value);
      this.bitField0_ |= 2;
      this.hash_ = value;
   }

   public final void setMimeType(String value) {
      Objects.requireNonNull(value);
      this.bitField0_ |= 4;
      this.mimeType_ = value;
   }

   public final void setSizeBytes(long value) {
      this.bitField0_ |= 8;
      this.sizeBytes_ = value;
   }

   public final void addEntries(MediaFileInfoEntry value) {
      ProtoList entries = this.entries_;
      // A list not marked mutable is replaced by a mutable copy before the add, and later adds
      // reuse that copy.
      if (!((MutableProtoList) entries).isMutable) {
         entries = ProtoLists.mutableCopy(entries);
         this.entries_ = entries;
      }

      entries.add(value);
   }

   @Override
   public final Object dispatch(int method) {
      // The method code is offset by one: 3 returns the field layout, 4 a new empty message, 5 a
      // builder, 6 the default instance, 7 the default looked up by class, and any other code
      // returns null.
      switch (method - 1) {
         case 2:
            return new MessageLayout(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", MediaFileInfoEntry.class});
         case 3:
            return new MediaFileInfo();
         case 4:
            return new MediaFileInfoBuilder(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
         case 6:
            return ProtoMessage.defaultInstanceOf(MediaFileInfo.class);
         default:
            return null;
      }
   }

   public final String getUrl() {
      return this.url_;
   }

   public final ByteData getHash() {
      return this.hash_;
   }

   public final String getMimeType() {
      return this.mimeType_;
   }

   public final long getSizeBytes() {
      return this.sizeBytes_;
   }

   public final ProtoList getEntriesList() {
      return this.entries_;
   }

   public final int getEntriesCount() {
      return this.entries_.size();
   }
}
