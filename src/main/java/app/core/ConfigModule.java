package app.core;

/**
 * The app's remote configuration. Nothing in the build reads a value from it yet.
 */
public class ConfigModule {
}
