package app.core;

import app.media.scan.MediaListener;

/**
 * A service's component: what its inject() reads, taken from the app's component.
 */
public final class ContextHolder implements MediaListener {
    public final AppComponent component;

    public ContextHolder(AppComponent component) {
        this.component = component;
    }
}
