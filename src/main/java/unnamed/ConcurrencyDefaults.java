/*
 * Holds one shared lazy value built by IoUtils.lazyOf from IndexedInitializer(0).
 */
package unnamed;

public abstract class ConcurrencyDefaults implements DefaultsProvider {

    public static final ParcelableMutableState defaultLazy = IoUtils.lazyOf(new IndexedInitializer(0));
}
