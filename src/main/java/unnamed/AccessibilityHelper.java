/*
 * Holds the AccessibilityManager the given context returns for its accessibility service at
 * construction; it stays null if none is returned.
 */
package unnamed;

import android.content.Context;
import android.view.accessibility.AccessibilityManager;

public final class AccessibilityHelper implements d2 {
    public final AccessibilityManager manager;
    public AccessibilityHelper(Context context) {
        Object systemService = context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        manager = (AccessibilityManager) systemService;
    }
}
