/*
 * Dialog click listener that logs a negative rating answer through the rating dialog's tracker and
 * does nothing else.
 */
package com.calnorel.brilevan.rating;

import android.content.DialogInterface;

class RateNegativeListener implements DialogInterface.OnClickListener {
    final RateDialog rateDialog;

    RateNegativeListener(RateDialog rateDialog) {
        this.rateDialog = rateDialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        rateDialog.tracker.logRating("rate", "negative", false);
    }
}
