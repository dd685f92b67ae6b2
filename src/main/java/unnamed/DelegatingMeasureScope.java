/*
 * Measure scope that forwards every density, unit-conversion, direction, look-ahead and layout
 * call unchanged to a DelegateScope. Beyond forwarding, it holds the owning context, a cache taken
 * from that context when the scope is built, and an empty int-keyed map. None of the forwarding
 * methods read these.
 */
package unnamed;

import java.util.Map;

public final class DelegatingMeasureScope implements LayoutScope {
    public final ScopeOwner context;
    public final DelegateScope delegate;
    public final ScopeCache cache;
    public final IntKeyMap lookup;

    public DelegatingMeasureScope(ScopeOwner context, DelegateScope delegate) {
        this.context = context;
        this.delegate = delegate;
        // The cache comes from a single obtain() call on the context's cache source at
        // construction and is kept for the scope's lifetime.
        this.cache = (ScopeCache) context.cacheSource.obtain();
        SnapshotGuard.check();
        this.lookup = new IntKeyMap();
    }

    @Override
    public final float longToPx(long value) {
        return this.delegate.longToPx(value);
    }

    @Override
    public final LayoutResult layoutWithRulers(int i, int i2, Map map, UnaryFunction rulersBlock, UnaryFunction placementBlock) {
        return this.delegate.layoutWithRulers(i, i2, map, rulersBlock, placementBlock);
    }

    @Override
    public final int roundToPx(float f) {
        return this.delegate.roundToPx(f);
    }

    @Override
    public final long convertSize(long value) {
        return this.delegate.convertSize(value);
    }

    @Override
    public final float getDensity() {
        return this.delegate.getDensity();
    }

    @Override
    public final float longToDp(long value) {
        return this.delegate.longToDp(value);
    }

    @Override
    public final Direction getLayoutDirection() {
        return this.delegate.getLayoutDirection();
    }

    @Override
    public final LayoutResult layout(int i, int i2, Map map, UnaryFunction placementBlock) {
        return this.delegate.layout(i, i2, map, placementBlock);
    }

    @Override
    public final float getFontScale() {
        return this.delegate.getFontScale();
    }

    @Override
    public final long dpToSp(float f) {
        return this.delegate.dpToSp(f);
    }

    @Override
    public final float intToDp(int i) {
        return this.delegate.intToDp(i);
    }

    @Override
    public final boolean isLookingAhead() {
        return this.delegate.isLookingAhead();
    }

    @Override
    public final float floatToPx(float f) {
        return this.delegate.floatToPx(f);
    }

    @Override
    public final long floatToSp(float f) {
        return this.delegate.floatToSp(f);
    }

    @Override
    public final long convertSizeBack(long value) {
        return this.delegate.convertSizeBack(value);
    }

    @Override
    public final float floatToDp(float f) {
        return this.delegate.floatToDp(f);
    }
}
