// Minified Kotlin string concatenation (t2_2.v): the prefix followed by the number.
package com.google.android.gms.internal.measurement;

public final class t2_2 {
    public static String v(int value, String prefix) {
        return prefix + value;
    }
}
