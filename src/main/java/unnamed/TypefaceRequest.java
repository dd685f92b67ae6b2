/*
 * Value object bundling a font family, weight, style, synthesis code and cache key, all set once.
 * Equality and hashing cover all five fields, and toString names the style and synthesis codes.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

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
     * fontFamily, fontWeight and resourceLoaderCacheKey are compared through Intrinsics.areEqual, and fontStyle
     * and fontSynthesis as plain ints.
     */
    public final boolean equals(Object other) {
        // The same reference returns true at once; otherwise fields are checked in declaration
        // order, and the first mismatch returns false.
        if (this != other) {
            if (!(other instanceof TypefaceRequest)) {
                return false;
            }
            TypefaceRequest selfFontFamily = (TypefaceRequest) other;
            if (!Intrinsics.areEqual(fontFamily, selfFontFamily.fontFamily)) {
                return false;
            }
            if (!Intrinsics.areEqual(fontWeight, selfFontFamily.fontWeight)) {
                return false;
            }
            if (this.fontStyle == selfFontFamily.fontStyle) {
                if (this.fontSynthesis != selfFontFamily.fontSynthesis) {
                    return false;
                }
                if (Intrinsics.areEqual(this.resourceLoaderCacheKey, selfFontFamily.resourceLoaderCacheKey)) {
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
        // fontWeight must be non-null because its a is read, while a null fontFamily counts as 0.
        // The start is (family hash × 31 + fontWeight.a) × 31, and then fontStyle and
        // fontSynthesis are mixed in through Formatter.combineHash with 31.
        int b = Formatter.combineHash(this.fontSynthesis, Formatter.combineHash(this.fontStyle, (this.fontWeight.a + ((family == null ? 0 : family.hashCode()) * 31)) * 31, 31), 31);
        Object obj = this.resourceLoaderCacheKey;
        // A null cache key adds 0, in line with equals treating two null keys as equal.
        return b + (obj != null ? obj.hashCode() : 0);
    }

    public final String toString() {
        String styleName;
        String synthesisName;
        int style = this.fontStyle;
        // Style 0 prints Normal, 1 prints Italic, and any other value prints Invalid.
        if (style == 0) {
            styleName = "Normal";

        } else if (style != 1) {
            styleName = "Invalid";
        } else {
            styleName = "Italic";
        }
        int synthesis = this.fontSynthesis;
        // 65535 prints All, 0 None, 1 Weight and 2 Style; any other code, such as 3, prints
        // Invalid.
        if (synthesis == 65535) {
            synthesisName = "All";
        } else {
            if (synthesis == 0) {
                synthesisName = "None";
            } else {

                if (synthesis == 1) {
                    synthesisName = "Weight";
                } else {

                    if (synthesis == 2) {
                        synthesisName = "Style";
                    } else {
                        synthesisName = "Invalid";
                    }
                }
            }
        }
        StringBuilder sb = new StringBuilder("TypefaceRequest(fontFamily=");
        sb.append(this.fontFamily);
        sb.append(", fontWeight=");
        sb.append(this.fontWeight);
        sb.append(", fontStyle=");
        // The style name, synthesis label and name, and the cache key label all go through
        // Formatter.appendAll.
        Formatter.appendAll(sb, styleName, ", fontSynthesis=", synthesisName, ", resourceLoaderCacheKey=");
        return sb.append(this.resourceLoaderCacheKey).append(")").toString();
    }
}
