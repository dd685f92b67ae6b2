// Minified Kotlin collections (uw.b0 = collectionSizeOrDefault): hands on to kotlin.collections.
package unnamed;

import kotlin.collections.CollectionsKt;

public final class uw {
    public static int b0(Iterable iterable, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }
}
