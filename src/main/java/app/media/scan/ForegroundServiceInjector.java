package app.media.scan;

/**
 * The component type that ForegroundService's inject() reads from.
 */
public interface ForegroundServiceInjector {
}
