/*
 * Lifecycle callback that, each time its host reaches the start state, cancels the notification
 * with id 2 through the helper's notification manager.
 */
package unnamed;

public final class CancelNotificationObserver implements LifecycleCallbacks {
    public final NotificationHelper notificationHelper;

    public CancelNotificationObserver(NotificationHelper notificationHelper) {
        this.notificationHelper = notificationHelper;
    }

    @Override
    public final void onStart(LifecycleHost owner) {
        this.notificationHelper.notificationManager.cancel(2);
    }
}
