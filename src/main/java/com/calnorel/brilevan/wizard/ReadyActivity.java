/*
 * Ready-to-repair screen, from which the reference video can be changed and the repair continued.
 * After the base refresh, showState enables continue only when no task is running and the state
 * ordinal is neither 8 nor 9. It also shows the current reference name.
 */
package com.calnorel.brilevan.wizard;

import app.repair.ui.ActionClickListener;
import app.repair.ui.ReferencePickerActivity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calnorel.brilevan.R;

import enums.Ordinals;

public class ReadyActivity extends ReferencePickerActivity {
    public Button continueButton;
    public TextView fileNameView;

    @Override
    public final void showState() {
        super.showState();
        continueButton.setEnabled(!repairManager.isTaskRunning() && Ordinals.ordinal(repairManager.getState()) != 9 && Ordinals.ordinal(repairManager.getState()) != 8);
        // A null reference name becomes empty text, so a stale name is cleared.
        String referenceName = this.repairManager.getReferenceName() == null ? "" : this.repairManager.getReferenceName();
        this.fileNameView.setText(referenceName);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_ready);
        setTitle(R.string.title_activity_ready);
        ((TextView) findViewById(R.id.messageText)).setText(getString(R.string.msg_ready_to_repair) + " " + getString(R.string.msg_try_again));
        this.continueButton = (Button) findViewById(R.id.continueButton);
        // Tag 1 on the shared ActionClickListener is continue; tag 0 below serves the
        // change-reference button, the same tag the no-reference screen gives its add button.
        this.continueButton.setOnClickListener(new ActionClickListener(1, this));
        this.fileNameView = (TextView) findViewById(R.id.fileNameText);
        TextView inPlaceView = (TextView) findViewById(R.id.inPlaceText);
        // The replace-original text is filled in only in in-place mode; outside that mode, it and
        // the second detail line are hidden.
        if (this.repairManager.isInPlace()) {
            inPlaceView.setText(getString(R.string.detail_replace_original, getDisplayName()));
        }
        inPlaceView.setVisibility(this.repairManager.isInPlace() ? View.VISIBLE : View.GONE);
        findViewById(R.id.detailText2).setVisibility(this.repairManager.isInPlace() ? View.VISIBLE : View.GONE);
        Button button = (Button) findViewById(R.id.changeReferenceButton);
        this.progressBar = (ProgressBar) findViewById(R.id.referenceProgress);
        button.setOnClickListener(new ActionClickListener(0, this));
        this.progressBar.setVisibility(this.repairManager.isTaskRunning() ? View.VISIBLE : View.GONE);
    }
}
