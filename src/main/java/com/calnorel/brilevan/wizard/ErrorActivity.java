/*
 * Error screen for a repair that ended without success. updateViews maps the repair manager's
 * state ordinal to a title, a message and the visibility of the retry and close buttons. It runs
 * once when the screen is created and again on each showState, after the redirect check.
 */
package com.calnorel.brilevan.wizard;

import app.repair.ui.BaseRepairActivity;
import app.repair.ui.ErrorClickListener;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.calnorel.brilevan.R;

import enums.Ordinals;

public class ErrorActivity extends BaseRepairActivity {
    public TextView titleView;
    public TextView messageView;
    public Button retryButton;
    public Button closeButton;

    /**
     * The state is read afresh for each check. Ordinals 9, 11, 12 and 14 get their own texts with
     * the buttons hidden, and 13 gets its own texts with the buttons shown. Any other ordinal, 17
     * included, falls to the generic repair-error texts.
     */
    public final void updateViews() {
        // Retry and close show for CANCELLED (13) and REPAIR_ERROR (17) only.
        if (Ordinals.ordinal(this.repairManager.getState()) == 17 || Ordinals.ordinal(this.repairManager.getState()) == 13) {
            this.retryButton.setVisibility(View.VISIBLE);
            this.closeButton.setVisibility(View.VISIBLE);
        } else {
            this.retryButton.setVisibility(View.GONE);
            this.closeButton.setVisibility(View.GONE);
        }


        switch (Ordinals.ordinal(this.repairManager.getState())) {
            case 9:
                this.titleView.setText(R.string.title_wrong_video);
                break;
            case 11:
                this.titleView.setText(R.string.title_no_space_err);
                break;
            case 12:
                this.titleView.setText(R.string.title_video_exists);
                break;
            case 13:
                this.titleView.setText(R.string.title_canceled);
                break;
            case 14:
                this.titleView.setText(R.string.title_file_error);
                break;
            default:
                this.titleView.setText(R.string.title_repair_error);
                break;
        }


        switch (Ordinals.ordinal(this.repairManager.getState())) {
            case 9:
                this.messageView.setText(getString(R.string.msg_wrong_video));
                break;
            case 11:
                this.messageView.setText(getString(R.string.msg_no_space_err));
                break;
            case 12:
                this.messageView.setText(getString(R.string.msg_video_exists));
                break;
            case 13:
                this.messageView.setText(getString(R.string.msg_canceled));
                break;
            case 14:
                this.messageView.setText(getString(R.string.msg_file_error));
                break;
            default:
                // Only the generic case appends the try-again hint, joined with a space.
                this.messageView.setText(getString(R.string.msg_repair_error) + " " + getString(R.string.msg_try_again));
                break;
        }
    }

    @Override
    public final void showState() {
        redirectToCurrentState();
        updateViews();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_error);
        setTitle(R.string.title_activity_error);
        this.titleView = (TextView) findViewById(R.id.titleText);
        this.messageView = (TextView) findViewById(R.id.errorMessageText);
        this.retryButton = (Button) findViewById(R.id.retryButton);
        // One listener class serves both buttons; the second argument (0 for retry, 1 for close)
        // selects which handler runs.
        this.retryButton.setOnClickListener(new ErrorClickListener(this, 0));
        this.closeButton = (Button) findViewById(R.id.closeButton);
        this.closeButton.setOnClickListener(new ErrorClickListener(this, 1));
        // Must come after all four views are found, since updateViews uses each of them.
        updateViews();
    }
}
