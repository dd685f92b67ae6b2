package com.calnorel.brilevan.rating;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.calnorel.brilevan.R;

import unnamed.AnalyticsLogger;

/**
 * Asks the user to rate the app: rating opens the app's page in the store, the other button
 * declines.
 */
public final class RateDialog {
    final Activity hostActivity;
    final AnalyticsLogger tracker;

    public RateDialog(Activity hostActivity, AnalyticsLogger tracker) {
        this.hostActivity = hostActivity;
        this.tracker = tracker;
    }

    Activity getHostActivity() {
        return hostActivity;
    }

    public void show() {
        new AlertDialog.Builder(hostActivity)
                .setTitle(R.string.rate_title)
                .setMessage(R.string.rate_message)
                .setPositiveButton(R.string.rate_positive, new RatePositiveListener(this))
                .setNegativeButton(R.string.rate_negative, new RateNegativeListener(this))
                .show();
    }

    /** Opens the app's page in the store app, or on the store's web site without one. */
    static void launchRating(Activity activity) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        }
    }
}
