/*
 * Shows the running repair's percent in a bar and a text line. Both are refreshed on each state
 * change and each progress report from the repair manager. The cancel button asks the manager to
 * stop.
 */
package com.calnorel.brilevan.wizard;

import app.repair.ui.BaseRepairActivity;

import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calnorel.brilevan.R;
import com.calnorel.brilevan.repair.RepairProgress;

/**
 * Shows the repair's progress while it runs, with a button that cancels it.
 */
public class RepairingActivity extends BaseRepairActivity {
    public TextView progressView;
    public ProgressBar progressBar;

    public final void updateViews() {
        RepairProgress progress = repairManager.getProgress();
        // With no progress yet it shows 0. Otherwise the fraction is truncated, e.g. 0.456 becomes
        // 45.
        int percent = progress == null ? 0 : (int) (progress.fraction * 100);
        progressBar.setProgress(percent);
        progressView.setText(getString(R.string.msg_repair_progress, getDisplayName(), percent));
    }

    @Override
    public final void showState() {
        redirectToCurrentState();
        // Views are filled after the redirect, using whatever progress the manager holds.
        updateViews();
    }

    @Override
    public final void onProgressChanged() {
        updateViews();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_repairing);
        setTitle(R.string.title_activity_repairing);
        // The views must be found here, before any showState or progress callback, because both
        // use them without null checks.
        this.progressView = (TextView) findViewById(R.id.progressText);
        this.progressBar = (ProgressBar) findViewById(R.id.progressBar);
        findViewById(R.id.cancelButton).setOnClickListener(view -> repairManager.cancel());
    }
}
