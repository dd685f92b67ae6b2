package com.google.o00ooooOO0.ooo0ooOoo0.o00ooooOO0;

final class OOOooo0OO extends oooo0o00OO {

    @Override
    public int a() {
        return 2;
    }

    /**
     * Appends the values for c and returns how many it appended: 1 for the basic set, 2 for a
     * prefix plus a value, and more above 127.
     */
    @Override
    int o00ooooOO0(char c, StringBuilder initialBar) {
        int length = 1;
        if(c == ' ') {
            // The basic set maps space to 3, digits to 4..13 and lowercase to 14..39. For example,
            // 'k' becomes 24.
            initialBar.append('\3');
        } else if(c >= '0' && c <= '9') {
            initialBar.append((char)(c - '0' + 4));
        } else if(c >= 'a' && c <= 'z') {
            initialBar.append((char)(c - 'a' + 14));
        } else if(c >= 0 && c <= 31) {
            // Control codes 0..31 keep their own value after a 0 prefix.
            length = 2;
            initialBar.append('\0');
            initialBar.append(c);
        } else if(c >= '!' && c <= '/') {
            // Prefix 1 packs three punctuation runs into 0..26: '!'..'/' as 0..14, ':'..'@' as
            // 15..21 and '['..'_' as 22..26.
            length = 2;
            initialBar.append('\1');
            initialBar.append((char)(c - '!'));
        } else if(c >= ':' && c <= '@') {
            length = 2;
            initialBar.append('\1');
            initialBar.append((char)(c - ':' + 15));
        } else if(c >= '[' && c <= '_') {
            length = 2;
            initialBar.append('\1');
            initialBar.append((char)(c - '[' + (2*11)));
        } else if(c == '`') {
            // Prefix 2 maps '`' to 0, uppercase to 1..26 and '{'..127 to 27..31. For example, 'A'
            // appends 2 then 1.
            length = 2;
            initialBar.append('\2');
            initialBar.append((char)(c - '`'));
        } else if(c >= 'A' && c <= 'Z') {
            length = 2;
            initialBar.append('\2');
            initialBar.append((char)(c - 'A' + 1));
        } else if(c >= '{' && c <= 127) {
            length = 2;
            initialBar.append('\2');
            initialBar.append((char)(c - '{' + 27));
        } else if(c >= 128) {
            // characters above 127 are written as an upper shift followed by the low character
            initialBar.append("\1\36");
            // c - 128 is always below 128, so the recursion nests once. For example, 233 appends
            // 1, 30, 22 and returns 3.
            int charWidth = o00ooooOO0((char)(c - 128), initialBar);
            length = 2 + charWidth;
        } else {
            oo0O000ooo.oooo0o00OO(c);
            length = -1;
        }
        return length;
    }
}
