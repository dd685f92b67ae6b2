package app.core;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;

import unnamed.AnalyticsLogger;

/**
 * Keeps the user's purchases from the billing service. Callbacks wait until the service has
 * connected and the purchases are known.
 */
public final class PurchaseManager {
    public final AnalyticsLogger analytics;
    private final BillingClient billingClient = new BillingClient();
    private final List<Runnable> pending = new ArrayList<>();
    private List<Purchase> purchases;

    public PurchaseManager(AnalyticsLogger analytics) {
        this.analytics = analytics;
        billingClient.startConnection(connected -> {
            if (connected) {
                refresh();
            } else {
                analytics.logPurchase("error", "Error connecting to billing service");
            }
        });
    }

    public void refresh() {
        billingClient.queryPurchases(result -> {
            purchases = result;
            List<Runnable> ready = new ArrayList<>(pending);
            pending.clear();
            for (Runnable callback : ready) {
                callback.run();
            }
        });
    }

    /** Runs the callback once the purchases are known. */
    public void whenReady(Runnable callback) {
        if (purchases != null) {
            callback.run();
        } else {
            pending.add(callback);
        }
    }

    public boolean isPremium() {
        return purchases != null && !purchases.isEmpty();
    }

    /** Starts the purchase of the full version. */
    public void purchase(Activity activity) {
        analytics.logPurchase("start", "premium");
        int code = billingClient.launchBillingFlow(activity);
        if (code != 0) {
            analytics.logPurchase("error", "response " + code);
        }
    }
}
