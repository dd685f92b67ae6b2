/*
 * Holds one shared CoroutineModule, built once with argument 11 when the class loads.
 */
package unnamed;

public final class ConstantsHolder {
    public static final CoroutineModule instance = new CoroutineModule(11);
}
