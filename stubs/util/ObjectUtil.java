package util;

import java.util.Objects;

/**
 * Stand-in for the Kotlin null check under its minified name.
 */
public final class ObjectUtil {
    public static void checkNotNull(Object value) {
        Objects.requireNonNull(value);
    }
}
