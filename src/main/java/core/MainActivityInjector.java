package core;

/**
 * The component type that MainActivity's inject() reads from.
 */
public interface MainActivityInjector {
}
