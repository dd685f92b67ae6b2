package launch.binding;

import android.app.Activity;

import androidx.core.view.WindowCompat;

/**
 * Lays the activity's content out edge to edge, behind the system bars.
 */
public final class ActivityBinder {
    public static void bind(Activity activity) {
        WindowCompat.setDecorFitsSystemWindows(activity.getWindow(), false);
    }
}
