package app.core;

import app.media.scan.ForegroundServiceInjector;

/**
 * A service's component: what its inject() reads, taken from the app's component.
 */
public final class ContextHolder implements ForegroundServiceInjector {
    public final AppComponent component;

    public ContextHolder(AppComponent component) {
        this.component = component;
    }
}
