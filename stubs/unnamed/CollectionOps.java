// Minified Kotlin collections (CollectionOps.take): hands on to kotlin.collections.CollectionsKt.
package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class CollectionOps {
    public static List take(int count, Iterable iterable) {
        return CollectionsKt.take(iterable, count);
    }
}
