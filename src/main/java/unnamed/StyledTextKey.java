/*
 * Value key for a text style made of a name, tag list, version, two optional packed sizes with
 * their widths, an end height, grid rows and columns and four paddings. equals and hashCode both
 * cover every field, so two keys built from the same arguments act as the same map key.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class StyledTextKey extends TextStyleBase {
   public final String name;
   public final List tags;
   public final int version;
   public final PackedSize startColor;
   public final float startWidth;
   public final PackedSize endColor;
   public final float endWidth;
   public final float endHeight;
   public final int rows;
   public final int columns;
   public final float paddingStart;
   public final float paddingTop;
   public final float paddingEnd;
   public final float paddingBottom;

   public StyledTextKey(String name, List tags, int version, PackedSize startColor, float startWidth, PackedSize endColor, float endWidth, float endHeight, int rows, int columns, float paddingStart, float paddingTop, float paddingEnd, float paddingBottom) {
      this.name = name;
      this.tags = tags;
      this.version = version;
      this.startColor = startColor;
      this.startWidth = startWidth;
      this.endColor = endColor;
      this.endWidth = endWidth;
      this.endHeight = endHeight;
      this.rows = rows;
      this.columns = columns;
      this.paddingStart = paddingStart;
      this.paddingTop = paddingTop;
      this.paddingEnd = paddingEnd;
      this.paddingBottom = paddingBottom;
   }

   @Override
   public final boolean equals(Object other) {
      // Only the exact StyledTextKey class matches, so a subclass instance is never equal. Floats
      // are compared with ==, so 0.0 equals -0.0 and a NaN field makes a key unequal to every
      // other key, though still equal to itself through the identity check.
      if (this != other) {
         if (other != null) {
            Class otherClass = other.getClass();
            if (StyledTextKey.class == otherClass) {
               StyledTextKey key = (StyledTextKey) other;
               if (this.name.equals(key.name) && Intrinsics.areEqual(this.startColor, key.startColor) && this.startWidth == key.startWidth && Intrinsics.areEqual(this.endColor, key.endColor) && this.endWidth == key.endWidth && this.endHeight == key.endHeight && this.rows == key.rows && this.columns == key.columns && this.paddingStart == key.paddingStart && this.paddingTop == key.paddingTop && this.paddingEnd == key.paddingEnd && this.paddingBottom == key.paddingBottom && this.version == key.version && Intrinsics.areEqual(this.tags, key.tags)) {
                  return true;
               }
            }
         }

         return false;
      } else {
         return true;
      }
   }

   @Override
   public final int hashCode() {
      // name and tags are dereferenced directly, so both must be non-null; with a name hash of 2
      // and a tags hash of 1 the start is (2 * 31 + 1) * 31 = 1953.
      int hash = (this.name.hashCode() * 31 + this.tags.hashCode()) * 31;
      PackedSize color = this.startColor;
      int colorHash;
      // A null startColor or endColor contributes 0 to the hash.
      if (color != null) {
         colorHash = color.hashCode();
      } else {
         colorHash = 0;
      }

      hash = HashMixer.mixFloat(this.startWidth, (hash + colorHash) * 31, 31);
      color = this.endColor;
      if (color != null) {
         colorHash = color.hashCode();
      } else {
         colorHash = 0;
      }

      hash = HashMixer.mixFloat(this.endWidth, (hash + colorHash) * 31, 31);
      hash = HashMixer.mixFloat(this.endHeight, hash, 31);
      hash = HashMixer.mixInt(this.rows, hash, 31);
      hash = HashMixer.mixInt(this.columns, hash, 31);
      hash = HashMixer.mixFloat(this.paddingStart, hash, 31);
      hash = HashMixer.mixFloat(this.paddingTop, hash, 31);
      hash = HashMixer.mixFloat(this.paddingEnd, hash, 31);
      hash = HashMixer.mixFloat(this.paddingBottom, hash, 31);
      // version is added last, without a further multiply.
      return Integer.hashCode(this.version) + hash;
   }
}
