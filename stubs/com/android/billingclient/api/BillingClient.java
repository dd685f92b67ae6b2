// Stand-in for Play Billing's client (not served here): it connects at once and answers unpaid,
// with no purchases.
package com.android.billingclient.api;

import android.app.Activity;

import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

public final class BillingClient {
    public void startConnection(Consumer<Boolean> listener) {
        listener.accept(true);
    }

    public void queryPurchases(Consumer<List<Purchase>> listener) {
        listener.accept(Collections.emptyList());
    }

    /** The purchase screen: the service is unavailable here, so nothing is bought (code 3). */
    public int launchBillingFlow(Activity activity) {
        return 3;
    }
}
