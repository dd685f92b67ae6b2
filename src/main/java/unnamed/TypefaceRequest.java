package unnamed;

/**
 * Lookup key: equals and hashCode both cover all five fields.
 */
public final class TypefaceRequest {
    public final hx2 fontFamily;
    public final zs0 fontWeight;
    public final int fontStyle;
    public final int fontSynthesis;
    public final Object resourceLoaderCacheKey;

    public TypefaceRequest(hx2 fontFamily, zs0 fontWeight, int fontStyle, int fontSynthesis, Object resourceLoaderCacheKey) {
        this.fontFamily = fontFamily;
        this.fontWeight = fontWeight;
        this.fontStyle = fontStyle;
        this.fontSynthesis = fontSynthesis;
        this.resourceLoaderCacheKey = resourceLoaderCacheKey;
    }

    /**
     * fontFamily, fontWeight and resourceLoaderCacheKey are compared through o41.n, and fontStyle
     * and fontSynthesis as plain ints.
     */
    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof TypefaceRequest)) {
                return false;
            }
            TypefaceRequest selfFontFamily = (TypefaceRequest) other;
            if (!o41.n(fontFamily, selfFontFamily.fontFamily)) {
                return false;
            }
            if (!o41.n(fontWeight, selfFontFamily.fontWeight)) {
                return false;
            }
            if (this.fontStyle == selfFontFamily.fontStyle) {
                if (this.fontSynthesis != selfFontFamily.fontSynthesis) {
                    return false;
                }
                if (o41.n(this.resourceLoaderCacheKey, selfFontFamily.resourceLoaderCacheKey)) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        hx2 family = this.fontFamily;
        // fontWeight is read directly and must be non-null. A null fontFamily or cache key hashes
        // as 0.
        int b = Formatter.combineHash(this.fontSynthesis, Formatter.combineHash(this.fontStyle, (this.fontWeight.a + ((family == null ? 0 : family.hashCode()) * 31)) * 31, 31), 31);
        Object obj = this.resourceLoaderCacheKey;
        return b + (obj != null ? obj.hashCode() : 0);
    }

    public final String toString() {
        String str;
        String str2;
        // Only 0 and 1 have names; any other style prints Invalid.
        int i = this.fontStyle;
        if (i == 0) {
            str = "Normal";

        } else if (i != 1) {
            str = "Invalid";
        } else {
            str = "Italic";
        }
        int i2 = this.fontSynthesis;
        // Only 65535, 0, 1 and 2 have names. Any other value, such as 3, prints Invalid.
        if (i2 == 65535) {
            str2 = "All";
        } else {
            if (i2 == 0) {
                str2 = "None";
            } else {

                if (i2 == 1) {
                    str2 = "Weight";
                } else {

                    if (i2 == 2) {
                        str2 = "Style";
                    } else {
                        str2 = "Invalid";
                    }
                }
            }
        }
        StringBuilder sb = new StringBuilder("TypefaceRequest(fontFamily=");
        sb.append(this.fontFamily);
        sb.append(", fontWeight=");
        sb.append(this.fontWeight);
        sb.append(", fontStyle=");
        Formatter.appendAll(sb, str, ", fontSynthesis=", str2, ", resourceLoaderCacheKey=");
        return sb.append(this.resourceLoaderCacheKey).append(")").toString();
    }
}
