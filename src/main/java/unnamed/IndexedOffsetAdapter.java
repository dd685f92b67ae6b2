/*
 * Base node whose four offset getters each forward to the measurable's matching method with the
 * same int, without consulting the scope.
 */
package unnamed;

public abstract class IndexedOffsetAdapter extends BaseNode implements OffsetSource {
    @Override
    public final int getHorizontalOffset(OffsetScope scope, OffsetMeasurable measurable, int i) {
        return measurable.horizontalOffset(i);
    }

    @Override
    public final int getVerticalOffset(OffsetScope scope, OffsetMeasurable measurable, int i) {
        return measurable.verticalOffset(i);
    }

    @Override
    public final int getStartOffset(OffsetScope scope, OffsetMeasurable measurable, int i) {
        return measurable.startOffset(i);
    }

    @Override
    public final int getEndOffset(OffsetScope scope, OffsetMeasurable measurable, int i) {
        return measurable.endOffset(i);
    }
}
