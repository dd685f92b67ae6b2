/*
 * Handles the error-result screen's two buttons by the action code given at construction; any code
 * other than 0 only closes the screen.
 */
package app.core;

import android.view.View;

import app.repair.ui.BaseRepairActivity;

import com.calnorel.brilevan.ErrorResultActivity;
import com.calnorel.brilevan.repair.RepairController;
import com.calnorel.brilevan.wizard.StartActivity;

/**
 * The error-result screen's buttons: 0 tries the repair of its video again, 1 closes the screen.
 */
public final class ErrorClickListener implements View.OnClickListener {
    private final ErrorResultActivity activity;
    private final int action;

    public ErrorClickListener(ErrorResultActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        if (action == 0) {
            ((RepairController) ((BaseApplication) activity.getApplication()).generatedComponent().repairManagerFactory.get()).reset();
            activity.startActivity(BaseRepairActivity.newIntent(activity, StartActivity.class, activity.getIntent().getData(),
                    activity.getIntent().getStringExtra("DISPLAY_NAME"), false, null));
        }
        // Runs for both codes, so a retry also closes the error screen.
        activity.finish();
    }
}
