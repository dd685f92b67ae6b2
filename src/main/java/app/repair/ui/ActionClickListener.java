/*
 * Dispatches a reference screen's button by its action code; any code other than 0 starts the
 * repair, with false passed to startRepair.
 */
package app.repair.ui;

import android.view.View;

/**
 * The reference screens' buttons: 0 picks a reference, 1 starts the repair.
 */
public final class ActionClickListener implements View.OnClickListener {
    private final int action;
    private final ReferencePickerActivity activity;

    public ActionClickListener(int action, ReferencePickerActivity activity) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (action == 0) {
            activity.pickReference();
        } else {
            activity.repairManager.startRepair(false);
        }
    }
}
