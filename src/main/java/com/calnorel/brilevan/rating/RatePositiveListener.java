/*
 * Dialog click listener for a positive rating answer: it opens rating from the dialog's host
 * activity, then logs success through the tracker.
 */
package com.calnorel.brilevan.rating;

import android.content.DialogInterface;

class RatePositiveListener implements DialogInterface.OnClickListener {
    final RateDialog rateDialog;

    RatePositiveListener(RateDialog rateDialog) {
        this.rateDialog = rateDialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        RateDialog.launchRating(rateDialog.getHostActivity());
        rateDialog.tracker.logRating("success", "positive", true);
    }
}
