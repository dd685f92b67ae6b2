// Stand-in for Firebase Analytics (not served here): one instance per process whose measurement
// queue (field a) records the logged events in memory and logcat.
package com.google.firebase.analytics;

import android.content.Context;

import unnamed.cu3;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;
    public final cu3 a = new cu3();

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }
}
