/*
 * Declares two boolean flags, both defaulting to false, made by the registry's shared factory.
 */
package unnamed;

public final class FeatureFlags {
    public static final FlagValue fatalFlag = FlagRegistry.flagFactory.booleanFlag("45808752", false);
    public static final FlagValue nonFatalFlag = FlagRegistry.flagFactory.booleanFlag("45776567", false);
}
