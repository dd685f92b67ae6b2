/*
 * Dialog click listener that, whichever button it is attached to, records a popup cancel event
 * through the owning dialog's tracker.
 */
package com.calnorel.brilevan;

import android.content.DialogInterface;

class PopupCancelListener implements DialogInterface.OnClickListener {
    final PopupDialog owner;

    PopupCancelListener(PopupDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        owner.tracker.trackEvent("popup", "cancel");
    }
}
