/*
 * Measures one child inside padding. The four dp paddings are rounded to pixels and the
 * constraints are shrunk by the horizontal and vertical totals before the child is measured. The
 * layout is the child's size plus padding, clamped back into the original constraints.
 */
package unnamed;

public final class PaddingModifier extends NodeBase implements MeasuringNode {
    public float endPaddingDp;

    public float startPaddingDp;

    public float topPaddingDp;

    public float bottomPaddingDp;

    public boolean clipToBounds;

    @Override
    public final MeasureOutcome measure(MeasurementScope scope, MeasurableChild measurable, long constraints) {
        // Each side is rounded on its own, so the total can differ from rounding the summed dp.
        int horizontal = scope.roundToPixels(this.endPaddingDp) + scope.roundToPixels(this.startPaddingDp);
        int vertical = scope.roundToPixels(this.bottomPaddingDp) + scope.roundToPixels(this.topPaddingDp);
        PlacedItem placeable = measurable.measureWith(ConstraintMath.offset(-horizontal, -vertical, constraints));

        int width = ConstraintMath.constrainWidth(placeable.width + horizontal, constraints);
        int height = ConstraintMath.constrainHeight(placeable.height + vertical, constraints);
        IndexedCallback placement = new IndexedCallback(21, this, placeable);
        return scope.placeLayout(width, height, NoAlignmentLines.VALUE, placement);
    }

}
