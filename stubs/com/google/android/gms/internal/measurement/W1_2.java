package com.google.android.gms.internal.measurement;

import android.os.Build;

/**
 * Stand-in for a minified class into which R8 merged the app's storage-permission choice (z: the
 * permission that lets the app read the user's videos, READ_MEDIA_VIDEO from API 33 on).
 */
public final class W1_2 {
    public static String z() {
        return Build.VERSION.SDK_INT >= 33 ? "android.permission.READ_MEDIA_VIDEO" : "android.permission.READ_EXTERNAL_STORAGE";
    }
}
