package core;

/**
 * The component type that PreviewActivity's inject() reads from.
 */
public interface PreviewActivityInjector {
}
