/*
 * Exception handler registered under the exception-handler key. It logs each uncaught exception at
 * level 5 and passes it to the analytics tracker.
 */
package unnamed;

public final class AppExceptionHandler extends ContextElementBase implements ExceptionHandler {
    public final AnalyticsTracker tracker;

    @Override
    public final void handleException(QueryScope queryScope, Throwable exception) {
        AppLog.log(5, "Uncaught exception in app scope", exception);
        this.tracker.report(exception);
    }

    public AppExceptionHandler(AnalyticsTracker tracker) {
        super(HandlerKeys.EXCEPTION_HANDLER);
        this.tracker = tracker;
    }
}
