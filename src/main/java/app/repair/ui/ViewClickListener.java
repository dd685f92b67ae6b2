/*
 * Forwards a click to the reference picker screen's permission request.
 */
package app.repair.ui;

import android.view.View;

/**
 * The storage-permission snackbar's action (0): asks for the permission.
 */
public final class ViewClickListener implements View.OnClickListener {
    private final int action;
    private final ReferencePickerActivity activity;

    public ViewClickListener(int action, ReferencePickerActivity activity) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Each click sends a new permission request through the activity.
        activity.requestPermission();
    }
}
