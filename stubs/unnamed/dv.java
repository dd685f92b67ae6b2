// Minified kotlin.text.Charsets (dv.b = UTF_8).
package unnamed;

import java.nio.charset.Charset;

import kotlin.text.Charsets;

public final class dv {
    public static final Charset b = Charsets.UTF_8;
}
