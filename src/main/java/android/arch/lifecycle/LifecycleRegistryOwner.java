/*
 * Deprecated LifecycleOwner subtype whose getLifecycle returns a LifecycleRegistry.
 */
package android.arch.lifecycle;

@Deprecated
public interface LifecycleRegistryOwner extends LifecycleOwner {
    LifecycleRegistry getLifecycle();
}
