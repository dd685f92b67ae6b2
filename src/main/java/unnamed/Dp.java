/*
 * Wraps a float size, with NaN standing for an unspecified value. Ordering uses compareValues,
 * while equality and hashing use Float.compare and Float.hashCode, so NaN equals NaN and 0.0
 * differs from -0.0.
 */
package unnamed;

public final class Dp implements Comparable {
    public final float value;

    @Override
    public final int compareTo(Object obj) {
        return compareValues(this.value, ((Dp) obj).value);
    }

    public Dp(float f) {
        this.value = f;
    }

    /**
     * As in Float.compare, NaN (unspecified) sorts after every other value and equals only NaN,
     * so ordering with unspecified values stays transitive.
     */
    public static int compareValues(float a, float b) {
        if (!Float.isNaN(a) && !Float.isNaN(b)) {
            return Float.compare(a, b);
        }
        return Float.isNaN(a) ? (Float.isNaN(b) ? 0 : 1) : -1;
    }

    public static final boolean equalsValue(float f, float f2) {
        // Float.compare is used rather than == so that equals agrees with hashCode: two NaN values
        // are equal and 0.0f is not equal to -0.0f.
        return Float.compare(f, f2) == 0;
    }

    public static String dpToString(float f) {
        if (Float.isNaN(f)) {
            return "Dp.Unspecified";
        }
        // A value of 4.0f prints as 4.0.dp.
        return f + ".dp";
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof Dp)) {
            return false;
        }
        return equalsValue(this.value, ((Dp) other).value);
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.value);
    }

    @Override
    public final String toString() {
        return dpToString(this.value);
    }
}
