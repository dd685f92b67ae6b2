/*
 * Routes one-argument callbacks for a view accessibility helper, with the behaviour chosen by
 * kind. Kind 0 passes an accessibility event up through the view's parent. Any other kind starts
 * read observation for an observed scope and passes the helper's own layoutRelay as the observer.
 */
package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;

public final class AccessibilityEventRelay implements Function1
{
    public final int kind;
    public final ViewAccessibilityHelper receiver;

    public AccessibilityEventRelay(final ViewAccessibilityHelper receiver, final int kind) {
        this.kind = kind;
        this.receiver = receiver;
    }
    @Override
    public final Object invoke(final Object o) {
        switch (this.kind) {
            case 0: {
                final AccessibilityEvent accessibilityEvent = (AccessibilityEvent)o;
                final View view = this.receiver.view;
                // The result is whatever the parent's requestSendAccessibilityEvent returns, boxed
                // as the callback's result.
                return view.getParent().requestSendAccessibilityEvent(view, accessibilityEvent);
            }
            default: {
                final ObservedScope scope = (ObservedScope)o;
                // Observation runs only while the scope is still contained in its own scopes
                // collection. In every other case Unit is returned and nothing happens.
                if (scope.scopes.contains(scope)) {
                    final SnapshotObserver snapshotObserver = this.receiver.view.getSnapshotObserver();
                    final ViewAccessibilityHelper receiver = this.receiver;
                    final AccessibilityEventRelay accessibilityEventRelay = receiver.layoutRelay;
                    snapshotObserver.readObserver.observeReads(scope, accessibilityEventRelay, new IndexedAction(1, scope, receiver));
                }
                return Unit.INSTANCE;
            }
        }
    }
}
