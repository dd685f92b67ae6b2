// Minified kotlin.coroutines.EmptyCoroutineContext (i.a).
package T4;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public final class i {
    public static final CoroutineContext a = EmptyCoroutineContext.INSTANCE;
}
