/*
 * Builds one shared TextStyle once, at class load, with a 16sp font size, a 24sp line height,
 * 0.5sp letter spacing and the default font weight.
 */
package unnamed;

public abstract class DefaultStyles {
    public static final TextStyle defaultStyle;

    static {
        FontWeight fontWeight = FontWeight.DEFAULT;
        long fontSize = ComposeHelpers.sp(16);
        long lineHeight = ComposeHelpers.sp(24);
        long letterSpacing = ComposeHelpers.fractionalSp(0.5);
        TextStyleHolder textStyleHolder = new TextStyleHolder(fontSize, fontWeight, letterSpacing, lineHeight, 16645977);
        defaultStyle = new TextStyle(textStyleHolder, 32255);
    }
}
