package compat;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * The support library's compatibility calls, under the name the app uses.
 */
public final class CompatUtil {
    public static int checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
