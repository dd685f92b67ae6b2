/*
 * Screen shown when a reference video is needed. Its add button is wired to ActionClickListener
 * with tag 0, and a spinner shows while the repair manager runs a task. If the permission returned
 * by W1_2.z() is denied, an indefinite snackbar offers an action handled by ViewClickListener. A
 * grant reported back for request 1234 triggers a repair retry.
 */
package com.calnorel.brilevan.wizard;

import app.repair.ui.ActionClickListener;
import app.repair.ui.ReferencePickerActivity;
import app.repair.ui.ViewClickListener;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import compat.CompatUtil;

import com.google.android.gms.internal.measurement.W1_2;
import com.calnorel.brilevan.R;

import com.google.android.material.snackbar.Snackbar;

public class NoReferenceActivity extends ReferencePickerActivity {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_no_reference);
        setTitle(R.string.title_activity_reference);
        ((TextView) findViewById(R.id.messageText)).setText(getString(R.string.msg_add_reference) + "\n\n" + getString(R.string.msg_try_again));
        Button button = (Button) findViewById(R.id.addReferenceButton);
        this.progressBar = (ProgressBar) findViewById(R.id.progressBar);
        button.setOnClickListener(new ActionClickListener(0, this));
        progressBar.setVisibility(repairManager.isTaskRunning() ? View.VISIBLE : View.GONE);
        if (CompatUtil.checkSelfPermission(this, W1_2.z()) == PackageManager.PERMISSION_DENIED) {
            View messageView = findViewById(R.id.messageText);
            // LENGTH_INDEFINITE keeps the rationale on screen until the action is tapped or the
            // snackbar is dismissed.
            Snackbar snackbar = Snackbar.make(messageView, messageView.getResources().getText(R.string.storage_permission_rationale), Snackbar.LENGTH_INDEFINITE);
            snackbar.setAction(R.string.add_permission, new ViewClickListener(0, this));
            snackbar.show();
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Other request codes are left to the superclass alone.
        if (requestCode == 1234) {
            // The permission is re-checked instead of reading grantResults, which still works when
            // the request was cancelled and the arrays are empty.
            boolean granted = CompatUtil.checkSelfPermission(this, W1_2.z()) == PackageManager.PERMISSION_GRANTED;
            if (granted) {
                this.repairManager.retry();
            }
            // The listener hears the result whether or not the permission was granted; the retry
            // runs only on a grant.
            this.permissionListener.onPermissionResult(granted);
        }
    }
}
