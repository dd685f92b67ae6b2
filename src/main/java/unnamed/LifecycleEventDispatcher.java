/*
 * Single observer class whose behaviour is chosen by kind. Kind 0 adapts LifecycleCallbacks and
 * then passes each accepted event to an optional second observer. Kind 1 runs an action on the
 * first start only, and kind 2 ties a controller's active flag to start and stop and disposes it
 * on destroy. Any other kind, as set by the ObserverTarget constructor, invokes handlers
 * registered per event and for ON_ANY, looked up through a per-class cache.
 */
package unnamed;

import java.util.HashMap;
import java.util.List;

public final class LifecycleEventDispatcher implements EventObserver {
    public final int kind;
    public final Object target;
    public final Object helper;

    @Override
    public final void onStateChanged(LifecycleHost source, LifecycleEvent event) {
        int kind = this.kind;
        Object target = this.target;
        Object helper = this.helper;
        switch (kind) {
            case 0:
                LifecycleCallbacks callbacks = (LifecycleCallbacks) target;
                // Create, pause and destroy reach only the helper observer. ON_ANY and unlisted
                // values return before the helper sees them.
                switch (event) {
                    case ON_CREATE:
                    case ON_PAUSE:
                    case ON_DESTROY:
                        break;
                    case ON_START:
                        callbacks.onStart(source);
                        break;
                    case ON_RESUME:
                        callbacks.onResume(source);
                        break;
                    case ON_STOP:
                        callbacks.onStop(source);
                        break;
                    case ON_ANY:
                        Assertions.failWithMessage("ON_ANY must not been send by anybody");
                        return;
                    default:
                        Assertions.unexpectedBranch();
                        return;
                }
                EventObserver observer = (EventObserver) helper;
                if (observer != null) {
                    observer.onStateChanged(source, event);
                    return;
                }
                return;
            case 1:
                if (event == LifecycleEvent.ON_START) {
                    ObservableLifecycle lifecycle = (ObservableLifecycle) target;
                    // Removing before running makes this a one-shot: later start events no longer
                    // reach this observer.
                    lifecycle.removeObserver(this);
                    ((StartAction) helper).run();
                    return;
                }
                return;
            case 2:
                ActiveController controller = (ActiveController) target;
                switch (event) {
                    case ON_START:
                        controller.setActive(true);
                        return;
                    case ON_STOP:
                        controller.setActive(false);
                        return;
                    case ON_DESTROY:
                        controller.dispose();
                        // On destroy the controller is disposed and this observer unregisters from
                        // the lifecycle passed as helper, so no later event reaches a disposed
                        // controller.
                        ObservableLifecycle lifecycle2 = (ObservableLifecycle) helper;
                        lifecycle2.removeObserver(this);
                        return;
                    default:
                        return;
                }
            default:
                CallbackInfo info = (CallbackInfo) helper;
                ObserverTarget observerTarget = (ObserverTarget) target;
                HashMap hashMap = info.handlersByEvent;
                // Handlers for the exact event run before the ON_ANY handlers; a missing list is
                // handed to invokeHandlers as null.
                CallbackInfo.invokeHandlers((List) hashMap.get(event), source, event, observerTarget);
                CallbackInfo.invokeHandlers((List) hashMap.get(LifecycleEvent.ON_ANY), source, event, observerTarget);
                return;
        }
    }

    public LifecycleEventDispatcher(ObserverTarget observerTarget) {
        this.kind = 3;
        this.target = observerTarget;
        ObserverInfoCache cache = ObserverInfoCache.INSTANCE;
        Class<?> cls = observerTarget.getClass();
        CallbackInfo info = (CallbackInfo) cache.infoByClass.get(cls);
        // Class info is read from the shared cache and built with createInfo on a miss.
        this.helper = info == null ? cache.createInfo(cls, null) : info;
    }

    public LifecycleEventDispatcher(ActiveController controller, ActiveSource activeSource, ObservableLifecycle lifecycle) {
        this.kind = 2;
        this.target = controller;
        this.helper = lifecycle;
    }

    public LifecycleEventDispatcher(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.helper = obj2;
    }
}
