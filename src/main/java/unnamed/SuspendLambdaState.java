/*
 * Continuation frame for SuspendingTask.execute: on resume it stores the result, sets the sign bit
 * of stateBits, and re-enters execute with a null input and this frame.
 */
package unnamed;

public final class SuspendLambdaState extends ContinuationFrame {
    public Object lastInput;
    public final SuspendingTask owner;
    public Object result;
    public int stateBits;

    public SuspendLambdaState(SuspendingTask task, CoroutineContinuation continuation) {
        super(continuation);
        this.owner = task;
    }

    @Override
    public final Object invokeSuspend(Object arg) {
        this.result = arg;
        this.stateBits |= Integer.MIN_VALUE;
        return this.owner.execute(null, this);
    }
}
