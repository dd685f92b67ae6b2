// Minified Kotlin collections helper (pl0.j): throws as Kotlin's first()/max() do on an empty
// collection.
package unnamed;

import java.util.NoSuchElementException;

public final class pl0 {
    public static void j() {
        throw new NoSuchElementException("Collection is empty.");
    }
}
