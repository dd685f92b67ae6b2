/*
 * Brings a resuming screen up to date with the billing manager's premium flag, and the kind
 * decides which screen it is.
 */
package app.repair.ui;

import app.core.BillingActivity;

import com.calnorel.brilevan.MainActivity;
import com.calnorel.brilevan.ResultActivity;

/**
 * Brings a screen up to date with the purchase state when it resumes.
 */
public final class PurchaseStateCallback implements Runnable {
    public final BillingActivity activity;
    public final int kind;

    public PurchaseStateCallback(BillingActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Kind 1 waits until billing is ready and then pushes the flag into the main screen's view
        // state. Kind 3 sets the result screen's save label at once. Other kinds do nothing.
        if (kind == 1) {
            // The casts require kind 1 to be paired with a MainActivity and kind 3 with a
            // ResultActivity; any other pairing throws ClassCastException.
            activity.billingManager.whenReady(() ->
                    ((MainActivity) activity).viewState.setValue(activity.billingManager.isPremium()));
        } else if (kind == 3) {
            ((ResultActivity) activity).setSaveButtonLabel(activity.billingManager.isPremium());
        }
    }
}
