/*
 * Maps the no-space screen's buttons onto the shared repair controller: 0 switches the repair to
 * run in place, 1 retries, and any other code just closes the screen.
 */
package app.repair.ui;

import android.view.View;

import com.calnorel.brilevan.wizard.NoSpaceActivity;

/**
 * The no-space screen's buttons: 0 repairs in place, 1 retries, 2 closes.
 */
public final class NoSpaceClickListener implements View.OnClickListener {
    private final NoSpaceActivity activity;
    private final int action;

    public NoSpaceClickListener(NoSpaceActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        if (action == 0) {
            activity.repairManager.repairInPlace();
        } else if (action == 1) {
            activity.repairManager.retry();
        } else {
            activity.finish();
        }
    }
}
