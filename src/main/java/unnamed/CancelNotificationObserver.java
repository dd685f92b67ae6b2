package unnamed;

public final class CancelNotificationObserver implements LifecycleCallbacks {
    public final NotificationHelper context;

    public CancelNotificationObserver(NotificationHelper context) {
        this.context = context;
    }

    @Override
    public final void onStart(LifecycleHost owner) {
        // Cancels notification id 2 each time the observed owner starts.
        this.context.notificationManager.cancel(2);
    }
}
