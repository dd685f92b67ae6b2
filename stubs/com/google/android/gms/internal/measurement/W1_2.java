package com.google.android.gms.internal.measurement;

import android.content.Context;
import android.os.Build;

import app.core.BaseApplication;

/**
 * Stand-in for a minified class into which R8 merged Hilt's EntryPoints.get (q: the app's
 * component, which implements every entry point) and the app's storage-permission choice (z: the
 * permission that lets the app read the user's videos, READ_MEDIA_VIDEO from API 33 on).
 */
public final class W1_2 {
    public static Object q(Context context, Class<?> entryPoint) {
        return ((BaseApplication) context).generatedComponent();
    }

    public static String z() {
        return Build.VERSION.SDK_INT >= 33 ? "android.permission.READ_MEDIA_VIDEO" : "android.permission.READ_EXTERNAL_STORAGE";
    }
}
