package app.core;

import android.content.Context;

import com.calnorel.brilevan.repair.RepairController;
import com.calnorel.brilevan.repair.RepairControllerFactory;
import com.calnorel.brilevan.repair.RepairControllerInjector;
import com.google.firebase.analytics.FirebaseAnalytics;

import javax.inject.Provider;

import notification.ProgressNotifier;

import unnamed.AnalyticsLogger;

/**
 * The app's object graph: one provider per dependency, each handing out a single instance.
 */
public final class AppComponent {
    public final Context context;
    public final Provider<Object> loggerFactory;
    public final Provider<Object> remoteConfigFactory;
    public final Provider<Object> purchaseManagerFactory;
    public final Provider<Object> repairManagerFactory;
    public final Provider<Object> progressNotifierProvider;

    public AppComponent(Context context) {
        this.context = context.getApplicationContext();
        loggerFactory = single(() -> new AnalyticsLogger(this.context, FirebaseAnalytics.getInstance(this.context)));
        remoteConfigFactory = single(ConfigModule::new);
        purchaseManagerFactory = single(() -> new PurchaseManager((AnalyticsLogger) loggerFactory.get()));
        repairManagerFactory = single(() -> RepairControllerFactory.create(
                new RepairControllerInjector(this.context, (AnalyticsLogger) loggerFactory.get())).get());
        progressNotifierProvider = single(() -> new ProgressNotifier(this.context, (RepairController) repairManagerFactory.get()));
    }

    private static Provider<Object> single(Provider<Object> factory) {
        return new Provider<Object>() {
            private Object instance;

            @Override
            public synchronized Object get() {
                if (instance == null) {
                    instance = factory.get();
                }
                return instance;
            }
        };
    }
}
