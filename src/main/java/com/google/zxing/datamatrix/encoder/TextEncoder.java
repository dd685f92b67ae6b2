/*
 * Encodes single characters into Data Matrix Text mode values using the C40 encoder machinery.
 * encodeChar appends one value for basic-set characters and a shift plus a value for the rest. It
 * returns how many values it appended.
 */
package com.google.zxing.datamatrix.encoder;

final class TextEncoder extends C40Encoder {

    @Override
    public int getEncodingMode() {
        return HighLevelEncoder.TEXT_ENCODATION;
    }

    @Override
    int encodeChar(char c, StringBuilder sb) {
        int length = 1;
        // Basic set: space is 3, digits are 4–13 and lowercase letters are 14–39, e.g. 'k' gives
        // 10 + 14 = 24 as a single value.
        if(c == ' ') {
            sb.append('\3');
        } else if(c >= '0' && c <= '9') {
            sb.append((char)(c - '0' + 4));
        } else if(c >= 'a' && c <= 'z') {
            sb.append((char)(c - 'a' + 14));
        } else if(c >= 0 && c <= 31) {
            length = 2;
            sb.append('\0');
            sb.append(c);
        } else if(c >= '!' && c <= '/') {
            length = 2;
            sb.append('\1');
            sb.append((char)(c - '!'));
        } else if(c >= ':' && c <= '@') {
            length = 2;
            sb.append('\1');
            sb.append((char)(c - ':' + 15));
        } else if(c >= '[' && c <= '_') {
            length = 2;
            sb.append('\1');
            sb.append((char)(c - '[' + 22));
        } else if(c == '`') {
            length = 2;
            sb.append('\2');
            sb.append((char)(c - '`'));
        } else if(c >= 'A' && c <= 'Z') {
            length = 2;
            sb.append('\2');
            sb.append((char)(c - 'A' + 1));
        } else if(c >= '{' && c <= 127) {
            length = 2;
            sb.append('\2');
            sb.append((char)(c - '{' + 27));
        } else if(c >= 128) {
            // characters above 127 are written as an upper shift followed by the low character
            sb.append("\1\36");
            // The recursion encodes the character minus 128, e.g. 'é' (233) becomes 105 'i', value
            // 22, so the total length is 2 + 1 = 3.
            int charWidth = encodeChar((char)(c - 128), sb);
            length = 2 + charWidth;
        } else {
            HighLevelEncoder.illegalCharacter(c);
            length = -1;
        }
        return length;
    }
}
