// Stand-in for Firebase Crashlytics (not served here): one instance per process whose core (field
// a) keeps the recorded exceptions and keys in memory and logcat.
package com.google.firebase.crashlytics;

import unnamed.i50;

public final class FirebaseCrashlytics {
    private static final FirebaseCrashlytics instance = new FirebaseCrashlytics();
    public final i50 a = new i50();

    public static FirebaseCrashlytics getInstance() {
        return instance;
    }
}
