/*
 * Static one-line wrappers around newer Android platform calls on text layout builders,
 * picture-in-picture state and window insets.
 */
package unnamed;

import android.app.PictureInPictureUiState;
import android.graphics.Rect;
import android.text.StaticLayout;
import android.view.WindowInsets;

import java.util.List;

public abstract class ApiHelper {

    public static void disableBoundsForWidth(StaticLayout.Builder builder) {
        builder.setUseBoundsForWidth(false);
    }

    public static void checkTransitioningToPip(PictureInPictureUiState uiState) {
        // The returned flag is not kept, so only the call itself takes effect.
        uiState.isTransitioningToPip();
    }

    /**
     * Unlike boundingRects below, this also reports rectangles for inset types that are currently
     * hidden.
     */
    public static List<Rect> boundingRectsIgnoringVisibility(WindowInsets insets, int typeMask) {
        return insets.getBoundingRectsIgnoringVisibility(typeMask);
    }

    public static List<Rect> boundingRects(WindowInsets insets, int typeMask) {
        return insets.getBoundingRects(typeMask);
    }
}
