/*
 * Stateless singleton key whose serializer is built lazily on first request.
 */
package unnamed;

@SerializableMarker
public final class VideoListKey implements KeyType {
   public static final VideoListKey INSTANCE = new VideoListKey();
   public static final LazyValue serializerDelegate;

   static {
      ProviderFactory factory = new ProviderFactory(15);
      serializerDelegate = CoroutineFlowUtils.lazy(LazyMode.PUBLICATION, factory);
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         // Any VideoListKey instance counts as equal, which matches the fixed hash code, so a
         // second instance behaves exactly like INSTANCE.
         return !(other instanceof VideoListKey) ? false : true;
      }
   }

   @Override
   public final int hashCode() {
      return 1121523863;
   }

   public final SerializerHandle serializer() {
      // The first call creates the serializer through the factory, and later calls return that
      // same value.
      return (SerializerHandle) serializerDelegate.getValue();
   }

   @Override
   public final String toString() {
      return "VideoListKey";
   }
}
