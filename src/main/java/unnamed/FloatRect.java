/*
 * Immutable float rectangle given by its left, top, right and bottom edges, with value-based
 * equality and hashing. Center, size and offset pass two floats packed into one long, with x in
 * the high 32 bits and y in the low 32, so the values from center() and size() use the same layout
 * that offset() reads.
 */
package unnamed;

public final class FloatRect {
    public final float left;
    public final float top;
    public final float right;
    public final float bottom;
    public static final FloatRect ZERO = new FloatRect(0.0f, 0.0f, 0.0f, 0.0f);

    public FloatRect(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    // Center packed as x in the high 32 bits and y in the low 32 bits.
    public final long center() {
        float right = this.right;
        float left = this.left;
        float bottom = this.bottom;
        float top = this.top;
        long packedX = Float.floatToRawIntBits((right - left) / 2.0f + left);
        // Example: left 2, right 6, top 1 and bottom 5 give x 4 and y 3. The mask stops y's bits
        // from sign-extending into the x half when y's sign bit is set.
        return Float.floatToRawIntBits((bottom - top) / 2.0f + top) & 4294967295L | packedX << 32;
    }

    // Width and height packed the same way as center().
    public final long size() {
        // No check keeps right at or above left, so an inverted rectangle gives a negative width
        // or height.
        float width = this.right - this.left;
        float height = this.bottom - this.top;
        long packedWidth = Float.floatToRawIntBits(width);
        return Float.floatToRawIntBits(height) & 4294967295L | packedWidth << 32;
    }

    public final FloatRect intersect(FloatRect floatRect) {
        // Disjoint rectangles give edges that cross. For example, [0,0,2,2] with [3,0,5,2] gives
        // left 3 and right 2, which isEmpty() reports as empty.
        return new FloatRect(Math.max(this.left, floatRect.left), Math.max(this.top, floatRect.top), Math.min(this.right, floatRect.right), Math.min(this.bottom, floatRect.bottom));
    }

    public final boolean isEmpty() {
        return (this.left >= this.right) | (this.top >= this.bottom);
    }

    public final FloatRect translate(float deltaX, float deltaY) {
        return new FloatRect(this.left + deltaX, this.top + deltaY, this.right + deltaX, this.bottom + deltaY);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FloatRect)) {
            return false;
        }
        FloatRect floatRect = (FloatRect) other;
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, which matches
        // the Float.hashCode values that hashCode builds on.
        return Float.compare(this.left, floatRect.left) == 0 && Float.compare(this.top, floatRect.top) == 0 && Float.compare(this.right, floatRect.right) == 0 && Float.compare(this.bottom, floatRect.bottom) == 0;
    }

    // The offset is packed as x in the high 32 bits and y in the low 32 bits.
    public final FloatRect offset(long offset) {
        // The int casts keep the two 32-bit halves, and each half's bits are read back as a float,
        // which undoes the packing done by center() and size().
        int i2 = (int) (offset >> 32);
        int i3 = (int) (offset & 4294967295L);
        return new FloatRect(this.left + Float.intBitsToFloat(i2), this.top + Float.intBitsToFloat(i3), this.right + Float.intBitsToFloat(i2), this.bottom + Float.intBitsToFloat(i3));
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.bottom) + ObjectSupport.mixFloatHash(this.right, ObjectSupport.mixFloatHash(this.top, Float.hashCode(this.left) * 31, 31), 31);
    }

    @Override
    public final String toString() {
        return ObjectSupport.builderOf("Rect.fromLTRB(", PackedSize.toFixedString(this.left), ", ", PackedSize.toFixedString(this.top), ", ").append(PackedSize.toFixedString(this.right)).append(", ").append(PackedSize.toFixedString(this.bottom)).append(")").toString();
    }
}
