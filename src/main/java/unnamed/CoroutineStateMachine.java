/*
 * Single-step coroutine frame that starts a two-argument suspending block on a receiver, then
 * finishes with whatever value resumes it.
 */
package unnamed;

public final class CoroutineStateMachine extends SuspendBlockFrame {
    public final TwoArgFunction block;
    public final CoroutineContinuation receiver;
    public int state;

    public CoroutineStateMachine(CoroutineContinuation completion, CoroutineContinuation receiver, TwoArgFunction block) {
        super(completion);
        this.block = block;
        this.receiver = receiver;
    }

    @Override
    public final Object invokeSuspend(Object arg) {
        // State 0 starts the block, 1 means it suspended and this call delivers its result, and 2
        // means finished. For example, a block that suspends once goes from 0 to 1, then from 1 to
        // 2, and a third call throws.
        int currentState = this.state;
        if (currentState != 0) {
            if (currentState != 1) {
                Assertions.throwIllegalState("This coroutine had already completed");
                return null;
            }
            this.state = 2;
            AppUtils.throwIfFailed(arg);
            return arg;
        }
        this.state = 1;
        AppUtils.throwIfFailed(arg);
        TwoArgFunction function = this.block;
        function.getClass();
        ArityChecks.checkArity(2, function);
        return function.invoke(this.receiver, this);
    }
}
