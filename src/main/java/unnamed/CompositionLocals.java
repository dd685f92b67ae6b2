/*
 * Builds the shared composition locals once, in the static initializer. Each local gets a default
 * created from its own numeric tag. A helper throws IllegalStateException naming a local that is
 * absent.
 */
package unnamed;

public abstract class CompositionLocals {
    public static final ProvidableLocal DYNAMIC_LOCAL;
    public static final ProvidableLocal FIRST_STATIC_LOCAL;
    public static final ComputedLocal COMPUTED_LOCAL;
    public static final ProvidableLocal SECOND_STATIC_LOCAL;
    public static final ProvidableLocal THIRD_STATIC_LOCAL;
    public static final ProvidableLocal FOURTH_STATIC_LOCAL;

    static {
        LocalDefault dynamicDefault = new LocalDefault(2);
        // DYNAMIC_LOCAL is built with first argument 0 and every other providable local with 1.
        // COMPUTED_LOCAL instead takes a computed default built with 10.
        DYNAMIC_LOCAL = new ProvidableLocal(0, dynamicDefault);
        LocalDefault firstDefault = new LocalDefault(3);
        FIRST_STATIC_LOCAL = new ProvidableLocal(1, firstDefault);
        ComputedDefault computedDefault = new ComputedDefault(10);
        COMPUTED_LOCAL = new ComputedLocal(computedDefault);
        LocalDefault secondDefault = new LocalDefault(4);
        SECOND_STATIC_LOCAL = new ProvidableLocal(1, secondDefault);
        LocalDefault thirdDefault = new LocalDefault(5);
        THIRD_STATIC_LOCAL = new ProvidableLocal(1, thirdDefault);
        LocalDefault fourthDefault = new LocalDefault(6);
        FOURTH_STATIC_LOCAL = new ProvidableLocal(1, fourthDefault);
    }

    public static final void throwNotPresent(String str) {
        throw new IllegalStateException(("CompositionLocal " + str + " not present").toString());
    }
}
