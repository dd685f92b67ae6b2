/*
 * Runs each scroll as a FlingBlock carrying the float, this handler and the scope, under
 * withContext on the duration-scale context fixed at construction.
 */
package unnamed;

public final class DragScrollHandler implements FlingHandler {
    public final DurationScale context;
    public DecaySpec dataSource;

    public DragScrollHandler(DecaySpec decaySpec) {
        DurationScale durationScale = ScrollDefaults.motionDurationScale;
        this.dataSource = decaySpec;
        this.context = durationScale;
    }

    @Override
    public final Object scrollBy(ScrollingScope scope, float f, Continuation continuation) {
        return CoroutineBuildersKt.withContext(this.context, new FlingBlock(f, this, scope, null), continuation);
    }
}
