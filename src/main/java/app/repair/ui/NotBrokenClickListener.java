/*
 * Routes a click on the not-broken screen to the activity's repair manager, using an action fixed
 * when the listener is built.
 */
package app.repair.ui;

import android.view.View;

import com.calnorel.brilevan.wizard.NotBrokenActivity;

/**
 * The not-broken screen's buttons: 0 checks the video again, 1 repairs it anyway.
 */
public final class NotBrokenClickListener implements View.OnClickListener {
    private final NotBrokenActivity activity;
    private final int action;

    public NotBrokenClickListener(NotBrokenActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        // Any action other than 0, not only 1, falls through to continueRepair.
        if (action == 0) {
            activity.repairManager.retry();
        } else {
            activity.repairManager.continueRepair();
        }
    }
}
