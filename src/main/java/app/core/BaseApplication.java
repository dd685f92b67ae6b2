package app.core;

import android.app.Application;

/**
 * The application base: builds the app's component once, on first use.
 */
public class BaseApplication extends Application {
    private AppComponent component;

    public synchronized AppComponent generatedComponent() {
        if (component == null) {
            component = new AppComponent(this);
        }
        return component;
    }
}
