/*
 * Wrapper that treats a long's 64 bits as an unsigned value for ordering and decimal text.
 */
package unnamed;

public final class UnsignedLong implements Comparable {
    public final long value;

    public UnsignedLong(long value) {
        this.value = value;
    }

    public static final boolean areEqual(long first, long second) {
        return first == second;
    }

    @Override
    public final int compareTo(Object obj) {
        // Flipping the sign bit turns unsigned order into signed order. For example, -1, the
        // largest unsigned value, becomes Long.MAX_VALUE and so compares above 1.
        return CoroutineScopes.compare(this.value ^ Long.MIN_VALUE, ((UnsignedLong) obj).value ^ Long.MIN_VALUE);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof UnsignedLong) {
            long own = this.value;
            long other = ((UnsignedLong) obj).value;
            if (own == other) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long value = this.value;
        return ((Long) Long.valueOf(value)).hashCode();
    }

    @Override
    public final String toString() {
        String str;
        long value = this.value;
        if (value >= 0) {
            ComposeUtilsKt.checkRadix(10);
            str = Long.toString(value, 10);
        } else {
            // unsigned division by 10 without overflowing the sign bit
            long quotient = ((value >>> 1) / 10L) << 1;
            // Halving and doubling can leave the quotient one short, so a remainder of 10 or more
            // moves 10 into the quotient. Example: -1 gives quotient 1844674407370955160 and
            // remainder 15, corrected to 1844674407370955161 and 5, printing 18446744073709551615.
            long remainder = value - quotient * 10L;
            if (remainder >= 10L) {
                remainder -= 10L;
                quotient += 1L;
            }
            ComposeUtilsKt.checkRadix(10);
            String high = Long.toString(quotient, 10);
            high.getClass();
            ComposeUtilsKt.checkRadix(10);
            String low = Long.toString(remainder, 10);
            low.getClass();
            str = high.concat(low);
        }
        str.getClass();
        return str;
    }
}
