// Minified Kotlin io (CloseUtils.closeWithSuppressed = closeFinally): hands on to kotlin.io.CloseableKt.
package unnamed;

import java.io.Closeable;

import kotlin.io.CloseableKt;

public final class CloseUtils {
    public static void closeWithSuppressed(Object closeable, Throwable cause) {
        if (closeable instanceof Closeable) {
            CloseableKt.closeFinally((Closeable) closeable, cause);
        } else if (closeable instanceof AutoCloseable) {
            try {
                ((AutoCloseable) closeable).close();
            } catch (Exception e) {
                cause.addSuppressed(e);
            }
        }
    }
}
