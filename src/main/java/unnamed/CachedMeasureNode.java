/*
 * Measures one child and passes its size and the constraints to a cache function that returns
 * anchors and a target value. When the anchors change, it copies them into a shared state, then
 * lays out at the child's own size. State updates run under a try-lock; if the lock is busy, the
 * target is parked as a pending value.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class CachedMeasureNode extends ModifierNodeBase implements MeasureNode
{
	public RoomBuilder cacheState;
	public PairFunction cache;
	public LayoutBounds bounds;
	public boolean measured = false;

	@Override
	public final LayoutResult measure(final MeasuringScope scope, final MeasurableChild measurable, final long constraints) {
		final MeasuredItem placeable = measurable.measure(constraints);
		// Ordinary passes always recompute; lookahead passes recompute only until the first
		// lookahead measurement, and reset clears that.
		if (!scope.isLookingAhead() || !this.measured) {
			// Width goes in the high 32 bits and height in the low 32, masked so a negative height
			// cannot spill into the width; width 3 and height 5 pack to 0x0000000300000005.
			final ValuePair result = (ValuePair)this.cache.invoke(new PackedSize((long)placeable.width << 32 | (placeable.height & 0xFFFFFFFFL)), new PackedConstraints(constraints));
			final AnchorSet anchors = (AnchorSet)result.first;
			final Object b = result.second;
			final RoomBuilder cacheState = this.cacheState;
            final MutableValue pending = (MutableValue)cacheState.pendingValue;
            // Nothing in the state is written when the new anchors equal the current ones.
            if (!Intrinsics.areEqual(cacheState.getAnchors(), anchors)) {
                ((MutableValue)cacheState.anchors).setValue(anchors);
                final MutatorGuard guard = (MutatorGuard)cacheState.guard;
                final SimpleLock lock = guard.lock;
                final boolean locked = lock.tryLock();
                if (locked) {
                    try {
                        final OffsetHolder k = (OffsetHolder)cacheState.offsetState;
                        final float f = cacheState.getAnchors().positionOf(b);
                        // On a NaN position the offset is not moved and the pending value is kept.
                        if (!Float.isNaN(f)) {
                            OffsetHolder.update(k, f);
                            pending.setValue(null);
                        }
                        ((MutableValue)cacheState.currentValue).setValue(b);
                        ((MutableValue)cacheState.settledValue).setValue(b);
                    }
                    finally {
                        lock.unlock(null);
                    }
                }
                // Only reached without the lock, so the target waits in the pending value instead.
                if (!locked) {
                    pending.setValue(b);
                }
            }
        }
        this.measured = (scope.isLookingAhead() || this.measured);
        final int width = placeable.width;
        final int height = placeable.height;
        final PlaceAction placeAction = new PlaceAction(8, scope, this, placeable);
        return scope.layout(width, height, EmptyMapHolder.INSTANCE, placeAction);
    }
    
    @Override
    public final void reset() {
        this.measured = false;
    }
}
