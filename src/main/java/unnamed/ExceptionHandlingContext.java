/*
 * Coroutine-context exception handler that reports a throwable together with its job and owner. It
 * then delegates to the handler stored under the same key in the owner's parent context, and
 * rethrows when no such handler exists.
 */
package unnamed;

public final class ExceptionHandlingContext extends AbstractElement implements ExceptionHandler
{
    public final ContextJob job;
    public final HandlerOwner context;

    public ExceptionHandlingContext(final ContextJob job, final HandlerOwner context) {
        super(SharedConstants.EXCEPTION_HANDLER_KEY);
        this.job = job;
        this.context = context;
    }

    @Override
    public final void handleException(final QueryScope queryScope, final Throwable t) throws Throwable {
        final HandlerOwner context = this.context;
        // Reporting comes before delegation, so it happens even when the throwable ends up
        // rethrown.
        ErrorUtils.reportWith(t, new IndexedAction(13, job, context));
        final ExceptionHandler handler = (ExceptionHandler)context.parentContext.get(SharedConstants.EXCEPTION_HANDLER_KEY);
        if (handler != null) {
            handler.handleException(queryScope, t);
            return;
        }
        throw t;
    }
}
