package dagger.hilt.android.internal.managers;

import android.app.Service;

import app.core.BaseApplication;
import app.core.ContextHolder;

/**
 * Stand-in for Hilt's ServiceComponentManager (Hilt's generated components are not built here): a
 * service's component, taken from the app's component.
 */
public final class ServiceComponentManager {
    private final Service service;

    public ServiceComponentManager(Service service) {
        this.service = service;
    }

    public Object generatedComponent() {
        return new ContextHolder(((BaseApplication) service.getApplication()).generatedComponent());
    }
}
