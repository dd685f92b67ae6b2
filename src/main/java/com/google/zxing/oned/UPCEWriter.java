package com.google.zxing.oned;

import java.util.Map;

public final class UPCEWriter extends UPCEANWriter {
public UPCEWriter() { }

@Override
public com.google.zxing.common.BitMatrix encode(
        String contents, com.google.zxing.BarcodeFormat format, int width, int height,
        Map<com.google.zxing.EncodeHintType,?> hints) {
    // Any other format, null included, throws before the superclass runs.
    if (format != com.google.zxing.BarcodeFormat.UPC_E) {
        throw new IllegalArgumentException("Can only encode UPC_E, but got " + format);
    }
    return super.encode(contents, format, width, height, hints);
}

@Override
public boolean[] encode(String contents) {
    // Exactly 8 characters are required. A non-digit in a position that is parsed throws
    // NumberFormatException.
    if(contents.length() != 8) {
        throw new IllegalArgumentException("Requested contents should be 8 digits long, but got " + contents.length());
    }
    int checkDigit = Integer.parseInt(contents.substring(7,8));
    // The last character picks a parity mask. Bit (6 - i) set means digit i uses the table entry
    // offset by 10, so i=1 reads bit 5 and i=6 reads bit 0.
    int parities = UPCEReader.CHECK_DIGIT_ENCODINGS[checkDigit];
    // UPC-E spans 51 modules: a 3-module start guard, 6 digits of 7 modules and a 6-module end
    // guard.
    boolean[] result = new boolean[51];
    int pos = 0;
    pos += appendPattern(result, pos, UPCEANReader.START_END_PATTERN, true);
    // Only characters 1..6 are drawn. Index 0 is never read.
    for(int i = 1; i <= 6; ++i) {
        int digit = Integer.parseInt(contents.substring(i, i + 1));
        if(((parities >> (6 - i)) & 1) == 1) {
            digit += 10;
        }
        pos += appendPattern(result, pos, UPCEANReader.L_AND_G_PATTERNS[digit], false);
    }
    appendPattern(result, pos, UPCEANReader.END_PATTERN, false);
    return result;
}
}
