/*
 * Reads and writes a Paint's color as a packed long and sets its blend mode, all through
 * PaintNatives. The color-space id in the low six bits is adjusted on the way in or out.
 */
package unnamed;

import android.graphics.Paint;

public final class PaintPropertyAccessor {
    public static final PaintPropertyAccessor instance = new PaintPropertyAccessor();

    public final long getPackedColor(Paint paint) {
        int colorIndex = ColorConversion.INDEX;
        long nativeColor = PaintNatives.getNativeColor(paint);
        // Low six bits hold the color space id; ids from 16 up are shifted by one
        long colorSpaceBits = nativeColor & 63;
        // For example, id 16 becomes 17 with the upper bits kept, while id 5 passes through
        // unchanged.
        return colorSpaceBits < 16 ? nativeColor : (nativeColor & (-64)) | (colorSpaceBits + 1);
    }

    public final void setBlendMode(Paint paint, int blendMode) {
        PaintNatives.setNativeBlendMode(paint, BlendModeMapper.blendModeOf(blendMode));
    }

    public final void setPackedColor(Paint paint, long color) {
        int colorSpaceId = (int) (color & 63);
        // Colors in the SRGB, SCRGB or LINEAR_SRGB spaces are converted to XYZ before reaching the
        // native setter; any other color goes straight through fromLong.
        long converted = (colorSpaceId == NamedColorSpaces.SRGB.id || colorSpaceId == NamedColorSpaces.SCRGB.id || colorSpaceId == NamedColorSpaces.LINEAR_SRGB.id) ? ColorLongConverter.fromLong(ColorConversion.convert(color, NamedColorSpaces.XYZ)) : ColorLongConverter.fromLong(color);
        PaintNatives.setNativeColor(paint, converted);
    }
}
