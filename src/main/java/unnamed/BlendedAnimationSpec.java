/*
 * Chooses an animation spec for the current blend fraction in a shared BlendState and delegates to
 * it, recomputing only when the fraction differs from the cached one or nothing is cached.
 */
package unnamed;

/**
 * Blends between two specs by the current fraction, caching the last result.
 */
public final class BlendedAnimationSpec implements AnimationSpecSource {
    public final BlendState state;

    public BlendedAnimationSpec (BlendState state) {
        this.state = state;
    }

    @Override
    public final OutlineResult animate(long durationMs, Direction beginValue, Density density) {
        float progress = ((Number)this.state.fraction.getValue()).floatValue();
        BlendableSpec spec;
        float cached = this.state.cachedFraction;
        spec = this.state.cachedSpec;
        if (progress != cached || spec == null) {
            spec = this.state.start;
            Object fallback = spec;
            BlendableSpec second = this.state.end;
            // Equal ends skip blending: below 0.5 start is kept, otherwise end.
            if (Intrinsics.areEqual(spec, second)) {
                if (!(progress < 0.5f)) {
                    fallback = second;
                }
            } else {
                // Start blends toward end; failing that, end blends back by 1 - fraction, so 0.3
                // asks end for 0.7; with no blend at all it snaps as above.
                Object blended = spec != null ? spec.blend(progress, second) : null;
                if (blended == null && second != null) {
                    blended = second.blend(1 - progress, fallback);
                }
                fallback = blended != null ? blended : (progress < 0.5f ? fallback : second);
            }
            spec = (BlendableSpec)fallback;
            this.state.cachedFraction = progress;
            this.state.cachedSpec = spec;
        }
        return spec.animate(durationMs, beginValue, density);
    }

}
