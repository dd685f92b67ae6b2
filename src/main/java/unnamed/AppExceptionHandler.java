package unnamed;

public final class AppExceptionHandler extends ContextElementBase implements ExceptionHandler {
    public final AnalyticsTracker handler;

    @Override
    public final void handleException(QueryScope queryScope, Throwable th) {
        AppLog.log(5, "Uncaught exception in app scope", th);
        this.handler.report(th);
    }

    public AppExceptionHandler(AnalyticsTracker tracker) {
        super(HandlerKeys.EXCEPTION_HANDLER);
        this.handler = tracker;
    }
}
