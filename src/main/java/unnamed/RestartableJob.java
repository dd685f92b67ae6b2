/*
 * Remember listener that runs block as a coroutine in its own scope, built from context plus
 * itself. onEnter launches the block after cancelling any job still held. onLeave and onDiscard
 * cancel the job and clear the field. As the context's exception handler, it reports failures with
 * the job found in the failing context. It then delegates to the handler in the original context,
 * and rethrows if there is none.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class RestartableJob implements RememberListener, ExceptionHandler
{
    public LaunchedJob job;
    public final QueryScope context;
    public final Function2 block;
    public final ContextScope scope;

    public RestartableJob(final QueryScope context, final Function2 block) {
        this.context = context;
        this.block = block;
        // Adding this object makes it the exception handler seen by jobs launched in scope.
        this.scope = CoroutineScopes.scopeOf(context.plus(this));
    }

    @Override
    public final void onEnter() {
        final Cancellable job = this.job;
        if (job != null) {
            final CancellationException ex = new CancellationException("Old job was still running!");
            // Setting the cause explicitly to null means it can no longer be set later.
            ex.initCause(null);
            job.cancel(ex);
        }
        final Function2 block = this.block;
        // The job is kept so a later onEnter, onLeave or onDiscard can cancel it.
        this.job = CoroutineBuildersKt.launch(this.scope, null, block, 3);
    }

    @Override
    public final void onLeave() {
        final Cancellable job = this.job;
        if (job != null) {
            job.cancelWith(new CancelReason(1));
        }
        this.job = null;
    }

    @Override
    public final void onDiscard() {
        final Cancellable job = this.job;
        if (job != null) {
            job.cancelWith(new CancelReason(1));
        }
        this.job = null;
    }

    @Override
    public final ContextKey getKey() {
        return SharedConstants.EXCEPTION_HANDLER_KEY;
    }

    @Override
    public final QueryScope plus(final QueryScope queryScope) {
        return CoroutineStarter.plusElement(this, queryScope);
    }

    @Override
    public final ContextElement get(final ContextKey key) {
        return CoroutineStarter.getElement(this, key);
    }

    @Override
    public final void handleException(final QueryScope queryScope, final Throwable t) throws Throwable {
        final ContextJob contextJob = (ContextJob)queryScope.get(ContextJob.KEY);
        if (contextJob != null) {
            ErrorUtils.reportWith(t, new IndexedAction(13, contextJob, this));
        }
        // Searches the original context, not scope, so delegation never finds this handler again.
        final ExceptionHandler handler = (ExceptionHandler)this.context.get(SharedConstants.EXCEPTION_HANDLER_KEY);
        if (handler != null) {
            handler.handleException(queryScope, t);
            return;
        }
        throw t;
    }

    @Override
    public final Object fold(final Function2 function2, final Object o) {
        return function2.invoke(o, this);
    }

    @Override
    public final QueryScope minusKey(final ContextKey key) {
        return CoroutineStarter.minusElement(this, key);
    }
}
