/*
 * Adds two things to the repair wizard's base screen. A system content chooser limited to videos
 * returns a Uri that goes to the repair manager, and the manager's running task drives the
 * spinner. A storage permission request reports its outcome to a listener.
 */
package app.repair.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;

import androidx.core.app.ActivityCompat;

import app.core.BaseApplication;

import com.google.android.gms.internal.measurement.W1_2;

import unnamed.AnalyticsLogger;

/**
 * A wizard screen that lets the user pick the reference video; its spinner shows while a picked
 * reference is resolved and parsed.
 */
public abstract class ReferencePickerActivity extends BaseRepairActivity {
    static final int REQUEST_REFERENCE = 1;

    /** Told whether the storage permission was granted. */
    public interface PermissionListener {
        void onPermissionResult(boolean granted);
    }

    public ProgressBar progressBar;
    /**
     * By default the permission result goes to the analytics logger, which is looked up through
     * the application's component on each call.
     */
    public PermissionListener permissionListener = granted ->
            ((AnalyticsLogger) ((BaseApplication) getApplication()).generatedComponent().loggerFactory.get()).setStoragePermission(granted);

    @Override
    public void showState() {
        super.showState();
        // Refreshed on each state redraw after the base class's; visible only while the manager
        // reports a running task.
        progressBar.setVisibility(repairManager.isTaskRunning() ? View.VISIBLE : View.GONE);
    }

    public void pickReference() {
        // The pick comes back to onActivityResult under REQUEST_REFERENCE.
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("video/*"), REQUEST_REFERENCE);
    }

    public void requestPermission() {
        ActivityCompat.requestPermissions(this, new String[] {W1_2.z()}, 1234);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request code or a result with no Uri leaves the reference
        // unchanged.
        if (requestCode == REQUEST_REFERENCE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            repairManager.setReferenceUri(data.getData());
        }
    }
}
