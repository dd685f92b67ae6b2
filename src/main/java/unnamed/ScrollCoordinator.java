/*
 * Measures a child and reports its size as a packed width and height, optionally driven by
 * scrollSpec. measureChild passes the raw size through during lookahead. In the main pass it uses
 * the raw size without a scrollSpec and otherwise the value of the state returned by animateTo.
 * Lookahead results go to downPosition and startOffset with flingHandler, main-pass results to
 * upPosition and endOffset with dragHandler. reset restores lastSnapPosition to the constructor's
 * initial value.
 */
package unnamed;

public final class ScrollCoordinator extends IndexedOffsetAdapter {
    public ScrollSpec scrollSpec;
    public ScrollPosition scrollPosition;
    public ScrollCallbacks callbacks;

    public final ScrollHandler flingHandler;
    public final ScrollHandler dragHandler;

    public long startOffset;
    public long endOffset;

    public long lastSnapPosition;
    public PackedOffset upPosition;
    public PackedOffset downPosition;

    public ScrollCoordinator(final ScrollSpec scrollSpec,
                             final ScrollPosition scrollPosition,
                             final ScrollCallbacks callbacks) {
        this.scrollSpec = scrollSpec;
        this.scrollPosition = scrollPosition;
        this.callbacks = callbacks;
        this.startOffset = 0x0L;
        this.endOffset = 0x0L;

        // Handler 1 is passed to lookahead layouts and handler 0 to main-pass layouts.
        this.flingHandler = new ScrollHandler(this, 1);
        this.dragHandler = new ScrollHandler(this, 0);
        this.lastSnapPosition = -9223372034707292160L;
    }

    @Override
    public final void reset() {
        lastSnapPosition = -9223372034707292160L;
    }

    @Override
    public final MeasureResult measureChild(MeasureScope scope, Measurable measurable, long constraintBits) {
        final var point = measurable.resolve(constraintBits);

        // width in the high 32 bits, height in the low 32 bits
        final long packedPoint = (long) point.width << 32 | point.height & 0xFFFF_FFFFL;

        // For example, width 100 and height 50 pack to (100 << 32) | 50; masking the height keeps
        // a negative int from filling the high half.
        final long resultPoint;

        // Lookahead measurement never updates lastSnapPosition.
        if (scope.isLookingAhead()) {
            resultPoint = packedPoint;
        } else if (scrollSpec == null) {
            resultPoint = packedPoint;
            lastSnapPosition = packedPoint;
        } else {
            // Both callbacks carry the packed size, tagged 0 and 1; the animated state's current
            // value becomes both the reported size and lastSnapPosition.
            final var scrollState = scrollSpec
                .animateTo(new ScrollCallback(this, packedPoint, 0),
                    null,
                    null,
                    new ScrollCallback(this, packedPoint, 1));

            resultPoint = ((PackedSize) scrollState.getValue()).value;
            lastSnapPosition = ((PackedSize) scrollState.getValue()).value;
        }

        if (scope.isLookingAhead()) {
            downPosition = point;
            startOffset = resultPoint;

            // The high 32 bits give the layout width and the low 32 bits give the height.
            return scope.layout((int)(resultPoint >> 32),
                (int)(resultPoint & 0xFFFF_FFFFL),
                EmptyMap.INSTANCE,
                flingHandler);
        } else {
            upPosition = point;
            endOffset = resultPoint;

            return scope.layout((int)(resultPoint >> 32),
                (int)(resultPoint & 0xFFFF_FFFFL),
                EmptyMap.INSTANCE,
                dragHandler);
        }
    }
}
