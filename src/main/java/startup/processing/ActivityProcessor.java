package startup.processing;

import android.app.Activity;

import com.calnorel.brilevan.R;

/**
 * Ends the launch screen: the activity takes its own theme before it creates its views.
 */
public final class ActivityProcessor {
    public static void process(Activity activity) {
        activity.setTheme(R.style.AppTheme_NoActionBar);
    }
}
