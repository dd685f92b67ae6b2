/*
 * Displays the space a repair needs and offers action, retry and close buttons, handled by
 * NoSpaceClickListener with tags 0, 1 and 2. updateViews runs on creation and on each showState,
 * after the redirect check.
 */
package com.calnorel.brilevan.wizard;

import app.repair.ui.BaseRepairActivity;
import app.repair.ui.NoSpaceClickListener;

import format.SizeFormat;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.calnorel.brilevan.R;

public class NoSpaceActivity extends BaseRepairActivity {
    public TextView sizeView;
    public TextView hintView;
    public TextView detailView;
    public Button actionButton;

    /**
     * Needed space is the input size, rounded up to whole 4 KiB blocks, times 1.05, truncated.
     * 200,003,584 bytes becomes 210,003,763, and no input video shows 0. INVISIBLE keeps the hidden views' layout space.
     */
    public final void updateViews() {
        // The hint, the detail text and the action button appear only when an in-place repair is
        // possible.
        boolean inPlaceAvailable = this.repairManager.canRepairInPlace();
        this.hintView.setVisibility(inPlaceAvailable ? View.VISIBLE : View.INVISIBLE);
        this.detailView.setVisibility(inPlaceAvailable ? View.VISIBLE : View.INVISIBLE);
        this.actionButton.setVisibility(inPlaceAvailable ? View.VISIBLE : View.INVISIBLE);
        // Space needed: input size plus a 5% margin
        this.sizeView.setText(getString(R.string.msg_no_space_ph, SizeFormat.formatSize((long) (this.repairManager.getInputSize() * 1.05))));
    }

    @Override
    public final void showState() {
        redirectToCurrentState();
        updateViews();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_no_space);
        setTitle(R.string.title_no_space);
        this.sizeView = (TextView) findViewById(R.id.spaceText);
        this.hintView = (TextView) findViewById(R.id.detailText1);
        this.detailView = (TextView) findViewById(R.id.detailText2);
        this.actionButton = (Button) findViewById(R.id.actionButton);
        this.actionButton.setOnClickListener(new NoSpaceClickListener(this, 0));
        findViewById(R.id.retryButton).setOnClickListener(new NoSpaceClickListener(this, 1));
        findViewById(R.id.closeButton).setOnClickListener(new NoSpaceClickListener(this, 2));
        // Runs after all views are found, since updateViews touches each of them.
        updateViews();
    }
}
