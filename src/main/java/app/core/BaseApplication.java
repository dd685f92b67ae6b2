package app.core;

import android.app.Application;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * The application base: builds the app's component once, on first use, and at start the repair
 * progress and result notifiers, which follow every repair.
 */
public class BaseApplication extends Application implements GeneratedComponentManager<AppComponent> {
    private AppComponent component;

    @Override
    public void onCreate() {
        super.onCreate();
        generatedComponent().progressNotifierProvider.get();
        generatedComponent().resultNotificationsFactory.get();
    }

    public synchronized AppComponent generatedComponent() {
        if (component == null) {
            component = new AppComponent(this);
        }
        return component;
    }
}
