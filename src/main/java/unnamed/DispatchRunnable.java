/*
 * Runnable whose action code selects work on a compose host view. Action 0 drains the pending
 * tasks, action 1 resends the stored hover-exit event, and every other code refreshes the root's
 * layout.
 */
package unnamed;

import android.os.Trace;
import android.view.MotionEvent;

public final class DispatchRunnable implements Runnable {

    public final int action;
    public final ComposeHostView view;

    @Override
    public final void run() {
        ComposeHostView androidComposeView = this.view;
        switch (this.action) {
            case 0:
                TaskDeque tasks = androidComposeView.pendingTasks;
                Trace.beginSection("AndroidOwner:outOfFrameExecutor");
                try {
                    // Tasks are taken from the tail until the deque is empty. The finally block
                    // closes the trace section even if a stop call throws.
                    while (!tasks.isEmpty()) {
                        ((Stoppable) tasks.removeLast()).stop();
                    }
                } finally {
                    Trace.endSection();
                }
                break;
            case 1:
                // The pending flag is cleared first. The stored event must have masked action 10
                // (ACTION_HOVER_EXIT) to be sent; any other action is reported as an assertion
                // failure.
                androidComposeView.hoverExitPending = false;
                MotionEvent event = androidComposeView.lastHoverEvent;
                event.getClass();
                if (event.getActionMasked() == 10) {
                    androidComposeView.sendHoverEvent(event);
                } else {
                    Assertions.fail("The ACTION_HOVER_EXIT event was not cleared.");
                }
                break;
            case 2:
                ComposeHostView.refreshLayout(androidComposeView.getRoot());
                break;
            default:
                ComposeHostView.refreshLayout(androidComposeView.getRoot());
                break;
        }
    }

    public DispatchRunnable(ComposeHostView view, int i) {
        this.action = i;
        this.view = view;
    }
}
