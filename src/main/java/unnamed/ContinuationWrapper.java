/*
 * Suspension frame for SuspendTarget.process: resuming stores the result, sets the sign bit of
 * label and re-enters process with a null first argument and this frame.
 */
package unnamed;

public final class ContinuationWrapper extends ResumableFrame {
    public final SuspendTarget owner;
    public Object result;
    public int label;

    public ContinuationWrapper(SuspendTarget owner, Resumable continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.process(null, this);
    }
}
