package core;

import app.core.AppComponent;

/**
 * A screen's component: what its inject() reads, taken from the app's component.
 */
public final class ActivityComponent implements MainActivityInjector, PreviewActivityInjector {
    public final AppComponent appComponent;

    public ActivityComponent(AppComponent appComponent) {
        this.appComponent = appComponent;
    }
}
