/*
 * Static pass-through helpers, each forwarding to one Android framework call: building an
 * asynchronous Handler on a Looper, reading a DisplayCutout's four safe insets and bounding
 * rectangles, reading a PackageInfo's long version code, and setting a notification action's
 * semantic action. The Icon readers take a plain Object and cast it, so any argument that is not
 * an Icon fails with ClassCastException.
 */
package unnamed;

import android.app.Notification;
import android.content.pm.PackageInfo;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.DisplayCutout;

import java.util.List;

public abstract class AndroidApis {
    public static Handler createAsyncHandler(Looper looper) {
        // Messages posted through a Handler made by createAsync are asynchronous, so
        // synchronization barriers in the Looper's queue do not hold them back.
        return Handler.createAsync(looper);
    }

    public static List getBoundingRects(DisplayCutout displayCutout) {
        return displayCutout.getBoundingRects();
    }

    public static long getLongVersionCode(PackageInfo packageInfo) {
        return packageInfo.getLongVersionCode();
    }

    public static int getIconResId(Object obj) {
        return ((Icon) obj).getResId();
    }

    public static String getIconResPackage(Object obj) {
        return ((Icon) obj).getResPackage();
    }

    public static int getSafeInsetBottom(DisplayCutout displayCutout) {
        return displayCutout.getSafeInsetBottom();
    }

    public static int getSafeInsetLeft(DisplayCutout displayCutout) {
        return displayCutout.getSafeInsetLeft();
    }

    public static int getSafeInsetRight(DisplayCutout displayCutout) {
        return displayCutout.getSafeInsetRight();
    }

    public static int getSafeInsetTop(DisplayCutout displayCutout) {
        return displayCutout.getSafeInsetTop();
    }

    public static int getIconType(Object obj) {
        return ((Icon) obj).getType();
    }

    public static Uri getIconUri(Object obj) {
        return ((Icon) obj).getUri();
    }

    public static void setSemanticActionNone(Notification.Action.Builder builder) {
        // 0 is the framework's SEMANTIC_ACTION_NONE value.
        builder.setSemanticAction(0);
    }
}
