// Minified Kotlin text (uu2.t0 = CharSequence.split(delimiter)): hands on to kotlin.text.StringsKt.
package unnamed;

import java.util.List;

import kotlin.text.StringsKt;

public final class uu2 {
    public static List t0(CharSequence text, String delimiter) {
        return StringsKt.split(text, new String[] {delimiter}, false, 0);
    }
}
