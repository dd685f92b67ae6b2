// Minified Kotlin collections (CollectionUtils.setOf): hands on to kotlin.collections.SetsKt.
package unnamed;

import java.util.Set;

import kotlin.collections.SetsKt;

public final class CollectionUtils {
    public static Set setOf(Object[] elements) {
        return SetsKt.setOf(elements);
    }
}
