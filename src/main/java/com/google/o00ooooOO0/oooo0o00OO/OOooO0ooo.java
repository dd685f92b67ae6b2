package com.google.o00ooooOO0.oooo0o00OO;

import java.util.Map;

public final class OOooO0ooo extends OOoOOoOOo {
public OOooO0ooo() { }

@Override
public com.google.o00ooooOO0.OooOOOO0o.ooo0ooOoo0_2 o00ooooOO0(
        String contents, com.google.o00ooooOO0.o00ooooOO0_2 format, int width, int height,
        Map<com.google.o00ooooOO0.OooOOOO0o_2,?> hints) {
    // Any other format, null included, throws before the superclass runs.
    if (format != com.google.o00ooooOO0.o00ooooOO0_2.UPC_E) {
        String formatName = String.valueOf(format);
        throw new IllegalArgumentException("Can only encode UPC_E, but got " + formatName);
    }
    return super.o00ooooOO0(contents, format, width, height, hints);
}

@Override
public boolean[] o0OoOo0Ooo(String contents) {
    // Exactly 8 characters are required. A non-digit in a position that is parsed throws
    // NumberFormatException.
    if(contents.length() != 8) {
        int len = contents.length();
        throw new IllegalArgumentException("Requested contents should be 8 digits long, but got " + len);
    }
    int checkDigit = Integer.parseInt(contents.substring(7,8));
    // The last character picks a parity mask. Bit (6 - i) set means digit i uses the table entry
    // offset by 10, so i=1 reads bit 5 and i=6 reads bit 0.
    int parities = ooOoo00o0O.a[checkDigit];
    // UPC-E spans 51 modules: a 3-module start guard, 6 digits of 7 modules and a 6-module end
    // guard.
    boolean[] result = new boolean[51];
    int pos = 0;
    pos += OooOOOO0o(result, pos, O00O000O0.b, true);
    // Only characters 1..6 are drawn. Index 0 is never read.
    for(int i = 1; i <= 6; ++i) {
        int digit = Integer.parseInt(contents.substring(i, i + 1));
        if(((parities >> (6 - i)) & 1) == 1) {
            digit += 10;
        }
        pos += OooOOOO0o(result, pos, O00O000O0.OOO00OOoo0[digit], false);
    }
    OooOOOO0o(result, pos, O00O000O0.d, false);
    return result;
}
}
