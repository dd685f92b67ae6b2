/*
 * Resumes a suspended call into FastStartManager.suggestReference by storing the delivered result
 * and calling back in with null arguments and itself.
 */
package unnamed;

/**
 * Continuation that re-enters {@link FastStartManager#suggestReference} when resumed.
 */
public final class ResumeContinuation extends Continuation2 {
    public RecordingEntry owner;
    public Object result;
    public int label;
    public final FastStartManager manager;

    public ResumeContinuation(FastStartManager manager, Continuation2 completion) {
        super(completion);
        this.manager = manager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit of label is set before re-entry; the other bits are kept.
        this.label |= Integer.MIN_VALUE;
        return this.manager.suggestReference(null, null, this);
    }
}
