// Minified Kotlin collections (tw.l0 = firstOrNull, tw.s0 = last): hands on to kotlin.collections.
package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class tw {
    public static Object l0(List list) {
        return CollectionsKt.firstOrNull(list);
    }

    public static Object s0(List list) {
        return CollectionsKt.last(list);
    }
}
