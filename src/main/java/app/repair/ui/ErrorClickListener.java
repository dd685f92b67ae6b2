/*
 * Dispatches the wizard error screen's buttons: 0 asks the shared repair controller to retry, and
 * any other code closes the screen without touching the flow.
 */
package app.repair.ui;

import android.view.View;

import com.calnorel.brilevan.wizard.ErrorActivity;

/**
 * The error screen's buttons: 0 retries, 1 closes.
 */
public final class ErrorClickListener implements View.OnClickListener {
    private final ErrorActivity activity;
    private final int action;

    public ErrorClickListener(ErrorActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        if (action == 0) {
            activity.repairManager.retry();
        } else {
            activity.finish();
        }
    }
}
