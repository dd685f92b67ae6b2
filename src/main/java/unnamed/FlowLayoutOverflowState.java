/*
 * Overflow state for a flow layout with a fixed Clip type and zero minimums. It holds no fields,
 * so every instance is equal and hashes the same. measureOverflow takes up to two item measures
 * and a packed constraints value, and works on each measure that is present.
 */
package unnamed;

public final class FlowLayoutOverflowState {
    public final void measureOverflow(ItemMeasure firstMeasure, ItemMeasure secondMeasure, long l) {
        // The constraints are first adjusted for the horizontal orientation. Each non-null measure
        // is then asked which line the main-axis maximum falls on and how large that line is, and
        // the two numbers are packed into a PackedSize.
        long l2 = SharedUtils.adjustForOrientation(l, Orientation.Horizontal);
        if (firstMeasure != null) {
            int mainAxisMax = Constraints.mainAxisMax(l2);
            int lineForOffset = firstMeasure.lineForOffset(mainAxisMax);
            int axisSize = firstMeasure.getLineSize(lineForOffset);
            long value = PackedSize.pack(lineForOffset, axisSize);
            new PackedSize(value);
        }
        // A null measure is skipped, and the second measure gets the same treatment as the first.
        if (secondMeasure != null) {
            int mainAxisMax2 = Constraints.mainAxisMax(l2);
            int lineForOffset2 = secondMeasure.lineForOffset(mainAxisMax2);
            int axisSize2 = secondMeasure.getLineSize(lineForOffset2);
            long value2 = PackedSize.pack(lineForOffset2, axisSize2);
            new PackedSize(value2);
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FlowLayoutOverflowState)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is built from the Clip type's hash and the constant 0, the same fixed values
        // that toString reports.
        int result = Formatter.combineHash(0, OverflowType.Clip.hashCode() * 31, 31);
        return Integer.hashCode(0) + result;
    }

    @Override
    public final String toString() {
        return "FlowLayoutOverflowState(type=" + OverflowType.Clip
                + ", minLinesToShowCollapse=0, minCrossAxisSizeToShowCollapse=0)";
    }
}
