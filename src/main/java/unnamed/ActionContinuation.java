/*
 * Continuation frame for SuspendingAction.perform: on resume it stores the incoming result, sets
 * the sign bit of stateBits and re-enters perform with this same frame.
 */
package unnamed;

public final class ActionContinuation extends ContinuationFrame {
    public Object result;
    public final SuspendingAction owner;
    public int stateBits;

    public ActionContinuation(SuspendingAction action, ContinuationFrame continuation) {
        super(continuation);
        this.owner = action;
    }

    @Override
    public final Object invokeSuspend(Object arg) {
        this.result = arg;
        this.stateBits |= Integer.MIN_VALUE;
        return this.owner.perform(this);
    }
}
