// Minified Kotlin lazy (b_2.C): kotlin.LazyKt.lazy, synchronized.
package t3;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public final class b_2 {
    public static Lazy C(Function0<?> initializer) {
        return LazyKt.lazy(initializer);
    }
}
