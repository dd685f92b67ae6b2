/*
 * Cancellable continuation used while awaiting a CoroutineJob. When cancelled, it reports the
 * awaited job's own failure, if it has one, instead of only the parent's cause.
 */
package unnamed;

public final class AwaitContinuation extends CancellableContinuationBase {
    public final CoroutineJob job;

    public AwaitContinuation(CoroutineContinuation continuation, CoroutineJob job) {
        super(1, continuation);
        this.job = job;
    }

    @Override
    public final String getName() {
        return "AwaitContinuation";
    }

    @Override
    public final Throwable getContinuationCancellationCause(CoroutineJob parent) {
        Object state = this.job.getState();
        if (state instanceof FinishingState) {
            Throwable rootCause = ((FinishingState) state).getRootCause();
            if (rootCause != null) {
                return rootCause;
            }
        }
        if (state instanceof CompletedFailure) {
            return ((CompletedFailure) state).cause;
        }
        return parent.getCancellationCause();
    }
}
