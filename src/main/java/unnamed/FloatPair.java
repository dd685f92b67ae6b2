/*
 * Packs two floats into one long, the first in the high 32 bits and the second in the low 32, and
 * compares, hashes and prints a pair by that long alone.
 */
package unnamed;

public final class FloatPair {
    public final long packed;

    public FloatPair(long packedValue) {
        packed = packedValue;
    }

    public static long pack(float x, float y) {
        long xBits = Float.floatToRawIntBits(x);
        // Masking y's bits to 32 keeps a negative y, such as -1.0f, from sign-extending over x's
        // high bits.
        return (xBits << 32) | (Float.floatToRawIntBits(y) & 0xFFFFFFFFL);
    }

    public static String format(long packedValue) {
        int high = (int) (packedValue >> 32);
        int low = (int) packedValue;
        return "(" + Float.intBitsToFloat(high) + ", " + Float.intBitsToFloat(low) + ")";
    }

    @Override
    public final boolean equals(Object other) {
        // Raw-bit equality makes 0.0f and -0.0f differ.
        return (other instanceof FloatPair) && packed == ((FloatPair) other).packed;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(packed);
    }

    @Override
    public final String toString() {
        return format(packed);
    }
}
