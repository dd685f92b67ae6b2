/*
 * Holds one int adjustment as a resolve interceptor, and bases equality, hashing and the text form
 * on that int alone, so instances with the same adjustment compare equal and hash alike.
 */
package unnamed;

public final class FontWeightInterceptor implements ResolveInterceptor {
    public final int fontWeightAdjustment;

    public FontWeightInterceptor(int i) {
        this.fontWeightAdjustment = i;
    }

    @Override
    public final boolean equals(Object obj) {
        // The same reference is equal at once; null or any other class gives false.
        if (this != obj) {
            if (obj instanceof FontWeightInterceptor) {
                return this.fontWeightAdjustment == ((FontWeightInterceptor) obj).fontWeightAdjustment;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.fontWeightAdjustment);
    }

    @Override
    public final String toString() {
        return Formatter.formatInt(this.fontWeightAdjustment, "AndroidFontResolveInterceptor(fontWeightAdjustment=", ")");
    }
}
