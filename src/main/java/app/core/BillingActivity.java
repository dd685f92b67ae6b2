package app.core;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import app.repair.ui.InjectorCallback;
import core.ActivityComponent;
import unnamed.AnalyticsLogger;

/**
 * Base of the app's screens: injects analytics, remote config and billing, and runs callbacks
 * that need the screen resumed or the purchases known.
 */
public abstract class BillingActivity extends AppCompatActivity {
    public AnalyticsLogger analytics;
    public ConfigModule remoteConfig;
    public PurchaseManager billingManager;
    protected boolean injected = false;
    private ActivityComponent component;
    private boolean resumed;
    private final List<Runnable> onResume = new ArrayList<>();

    public BillingActivity() {
        addOnContextAvailableListener(new InjectorCallback(this, 0));
    }

    public void inject() {
        if (!injected) {
            injected = true;
            AppComponent appComponent = ((ActivityComponent) generatedComponent()).appComponent;
            analytics = (AnalyticsLogger) appComponent.loggerFactory.get();
            remoteConfig = (ConfigModule) appComponent.remoteConfigFactory.get();
            billingManager = (PurchaseManager) appComponent.purchaseManagerFactory.get();
        }
    }

    public final synchronized Object generatedComponent() {
        if (component == null) {
            component = new ActivityComponent(((BaseApplication) getApplication()).generatedComponent());
        }
        return component;
    }

    public final Object getComponent() {
        return generatedComponent();
    }

    /** Runs the callback now if the screen is resumed, else at its next resume. */
    public final void runOnResume(Runnable callback) {
        if (resumed) {
            callback.run();
        } else {
            onResume.add(callback);
        }
    }

    /** Runs the callback once the purchases are known, while the screen is resumed. */
    public final void runWhenReady(Runnable callback) {
        billingManager.whenReady(() -> runOnResume(callback));
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        List<Runnable> callbacks = new ArrayList<>(onResume);
        onResume.clear();
        for (Runnable callback : callbacks) {
            callback.run();
        }
    }

    @Override
    protected void onPause() {
        resumed = false;
        super.onPause();
    }
}
