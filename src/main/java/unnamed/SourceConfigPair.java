/*
 * Immutable pair holding a parcelable mutable state source and its open parameters.
 */
package unnamed;

public final class SourceConfigPair {
   public final ParcelableMutableState source;
   public final OpenParams config;

   public SourceConfigPair(ParcelableMutableState source, OpenParams config) {
      this.source = source;
      this.config = config;
   }
}
