package util;

import java.util.Objects;

/**
 * Stand-in for Kotlin's null checks under their minified name.
 */
public final class ObjectUtil {
    public static void checkNotNull(Object value) {
        Objects.requireNonNull(value);
    }

    public static void checkNotNullParameter(Object value, String name) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, name);
    }
}
