package com.google.o00ooooOO0;

import java.util.Map;

public interface OoooO00OOo {

/**
 * Encodes contents in the given format at width by height. Hints carry optional settings.
 */
com.google.o00ooooOO0.OooOOOO0o.ooo0ooOoo0_2 o00ooooOO0(String contents, o00ooooOO0_2 format, int width, int height, Map<OooOOOO0o_2,?> hints);
}
