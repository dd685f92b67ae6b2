package app.core;

import android.app.Application;

/**
 * The application base: builds the app's component once, on first use, and at start the repair
 * progress notifier, which follows every repair.
 */
public class BaseApplication extends Application {
    private AppComponent component;

    @Override
    public void onCreate() {
        super.onCreate();
        generatedComponent().progressNotifierProvider.get();
    }

    public synchronized AppComponent generatedComponent() {
        if (component == null) {
            component = new AppComponent(this);
        }
        return component;
    }
}
