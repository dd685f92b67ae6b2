/*
 * Runs as a suspend body that stops an Animatable via reset and snaps it to the key, coerced into
 * its bounds.
 */
package unnamed;

/**
 * Stops the running animation and snaps the value to the given key.
 */
public final class ValueSyncAction extends ContinuationBase implements Function1 {
    public final Animatable viewModel;
    public final Comparable key;

    public ValueSyncAction(Animatable viewModel, Comparable key, Continuation continuation) {
        super(1, continuation);
        this.viewModel = viewModel;
        this.key = key;
    }

    @Override
    public final Object invoke(Object continuation) {
        // Each invocation builds a fresh instance bound to the given continuation and runs its
        // body at once, returning Unit.
        ValueSyncAction action = new ValueSyncAction(this.viewModel, this.key, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        AppUtils.throwIfFailed(result);
        this.viewModel.reset();
        Object value = this.viewModel.coerceToBounds(this.key);
        // The same coerced value is written to both the internal and the public state.
        this.viewModel.internalState.valueState.setValue(value);
        this.viewModel.value.setValue(value);
        return Unit.INSTANCE;
    }
}
