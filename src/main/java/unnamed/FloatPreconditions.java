/*
 * Mixes static float and index helpers with abstract atomic hooks. spreadValues and packValues
 * convert a float array in place between a 20-value layout and a 34-slot layout, duplicating or
 * averaging slots; applying one after the other does not restore the original values. The index
 * checks throw IndexOutOfBoundsException with messages that name the bad index and size.
 * Subclasses supply compare-and-set on record, summary and value cells, thread ownership,
 * ownership transfer and the running flag. onStateChanged is empty by default.
 */
package unnamed;

public abstract class FloatPreconditions
{
    // Expands the packed values in place into the 34-slot layout.
    public static void spreadValues(final float[] array) {
        // Writes go from the highest slot down, so each source slot is read before it is
        // overwritten. The array needs at least 34 elements.
        array[32] = (array[33] = array[19]);
        final float n2 = array[18];
        array[31] = n2;
        array[30] = n2;
        array[29] = n2;
        array[28] = n2;
        array[26] = (array[27] = array[17]);
        array[24] = (array[25] = array[16]);
        array[22] = (array[23] = array[15]);
        array[20] = (array[21] = array[14]);
        array[19] = array[13];
        array[18] = array[12];
        array[17] = array[11];
        array[16] = array[10];
        array[14] = (array[15] = array[9]);
        array[12] = (array[13] = array[8]);
        array[11] = array[7];
        array[10] = array[6];
        array[8] = (array[9] = array[5]);
        array[6] = (array[7] = array[4]);
        final float n5 = array[5] = array[3];
        final float n6 = array[2];
        // Slots 4 and 1 become midpoints of neighbouring originals; for example, original slots 2
        // and 3 holding 2 and 4 make slot 4 equal 3.
        array[4] = (n5 + n6) * 0.5F;
        array[3] = n6;
        final float n7 = array[2] = array[1];
        final float n8 = array[0];
        array[1] = (n7 + n8) * 0.5F;
        array[0] = n8;
    }

    // Folds the 34-slot layout back into 20 values.
    public static void packValues(final float[] array) {
        // Writes go upward, and each one reads only its own slot, higher slots or saved copies.
        // Slots 0 to 3 weight one value 2:1 over its neighbour; for example, slot 0 = 3 and slot 1
        // = 6 give (6 + 6) / 3 = 4.
        final float n = array[0] * 2.0F;
        final float n2 = array[1];
        array[0] = (n + n2) * 0.33333334F;
        array[1] = (array[2] * 2.0F + n2) * 0.33333334F;
        final float n3 = array[3] * 2.0F;
        final float n4 = array[4];
        array[2] = (n3 + n4) * 0.33333334F;
        array[3] = (array[5] * 2.0F + n4) * 0.33333334F;
        array[4] = (array[6] + array[7]) * 0.5F;
        array[5] = (array[8] + array[9]) * 0.5F;
        array[6] = array[10];
        array[7] = array[11];
        array[8] = (array[12] + array[13]) * 0.5F;
        array[9] = (array[14] + array[15]) * 0.5F;
        array[10] = array[16];
        array[11] = array[17];
        array[12] = array[18];
        array[13] = array[19];
        array[14] = (array[20] + array[21]) * 0.5F;
        array[15] = (array[22] + array[23]) * 0.5F;
        array[16] = (array[24] + array[25]) * 0.5F;
        array[17] = (array[26] + array[27]) * 0.5F;
        // Slot 18 is the mean of slots 28 to 31, which spreadValues fills with a single value.
        array[18] = (array[28] + array[29] + array[30] + array[31]) * 0.25F;
        array[19] = (array[32] + array[33]) * 0.5F;
    }

    /**
     * Passes for 0 <= i < j. A negative i reports that the index must not be negative. An i at or
     * above j reports the size, unless j itself is negative; in that case Assertions.fail gets a
     * negative-size message and the method returns instead of reaching the throw.
     */
    public static void checkElementIndex(final int i, final int j) {
        if (i >= 0 && i < j) {
            return;
        }
        String d;
        if (i >= 0) {
            if (j < 0) {
                // The 15 is the length of "negative size: ".
                Assertions.fail(StringBuilders.concat(new StringBuilder(String.valueOf(j).length() + 15), "negative size: ", j));
                return;
            }
            d = MessageFormatter.format("%s (%s) must be less than size (%s)", "index", i, j);
        }
        else {
            d = MessageFormatter.format("%s (%s) must not be negative", "index", i);
        }
        throw new IndexOutOfBoundsException(d);
    }

    /**
     * Accepts 0 <= start <= end <= size. Otherwise start is blamed first if it lies outside [0,
     * size], then end, and otherwise the order. For example, start 5, end 3 and size 10 gives "end
     * index (3) must not be less than start index (5)".
     */
    public static void checkPositionIndexes(final int start, final int end, final int size) {
        if (start < 0 || end < start || end > size) {
            throw new IndexOutOfBoundsException(start >= 0 && start <= size
                    ? end >= 0 && end <= size
                    ? MessageFormatter.format("end index (%s) must not be less than start index (%s)", Integer.valueOf(end),
                    Integer.valueOf(start)) : badPositionIndex(end, size, "end index") : badPositionIndex(start, size, "start index"));
        }
    }

    /**
     * A negative index is reported before size is checked. A negative size goes to
     * Assertions.fail, and null is returned if that call returns.
     */
    public static String badPositionIndex(final int index, final int size, final String desc) {
        if (index < 0) {
            return MessageFormatter.format("%s (%s) must not be negative", desc, index);
        }
        if (size >= 0) {
            return MessageFormatter.format("%s (%s) must not be greater than size (%s)", desc, index, size);
        }
        final int length = String.valueOf(size).length();
        Assertions.fail(StringBuilders.concat(new StringBuilder(length + 15), "negative size: ", size));
        return null;
    }

    public abstract boolean compareAndSetNext(final ValueCell p0, final RecordNode p1, final RecordNode p2);

    public abstract boolean compareAndSetSummary(final TrackedFuture p0, final SummaryNode p1, final SummaryNode p2);

    public abstract boolean compareAndSetValue(final ValueCell p0, final Object p1, final Object p2);

    public abstract RecordNode getRecord(final TrackedFuture p0);

    public abstract SummaryNode getSummary(final TrackedFuture p0);

    public void onStateChanged(final boolean b) {
    }

    public abstract void setOwnerThread(final RecordNode p0, final Thread p1);

    public abstract void setRunning(final boolean p0);

    public abstract void transferOwnership(final RecordNode p0, final RecordNode p1);
}
