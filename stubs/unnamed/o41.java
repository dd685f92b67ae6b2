// Minified Kotlin Intrinsics (o41.n = areEqual): hands on to kotlin.jvm.internal.Intrinsics.
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class o41 {
    public static boolean n(Object a, Object b) {
        return Intrinsics.areEqual(a, b);
    }
}
