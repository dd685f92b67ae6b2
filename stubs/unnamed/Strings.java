// Minified Kotlin text (Strings.endsWith): hands on to kotlin.text.StringsKt.
package unnamed;

import kotlin.text.StringsKt;

public final class Strings {
    public static boolean endsWith(String text, String suffix, boolean ignoreCase) {
        return StringsKt.endsWith(text, suffix, ignoreCase);
    }
}
