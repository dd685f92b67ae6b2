/*
 * Reports app events to Firebase Analytics and throwables to the FirebaseCrashlytics instance.
 * Apart from logError and showError, each logging method ends in log. log packs action, label and
 * value into a Bundle along with the shared inputProvider and storagePermission fields, so
 * setInputUri and setStoragePermission change what every later event reports.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.calnorel.brilevan.repair.RepairState;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class AnalyticsLogger {

    public final FirebaseAnalytics analytics;
    public String inputProvider;
    public String storagePermission;

    public AnalyticsLogger(Context context, FirebaseAnalytics analytics) {
        this.analytics = analytics;

        Context applicationContext = context.getApplicationContext();
        // API 33 and later check READ_MEDIA_VIDEO and older releases check READ_EXTERNAL_STORAGE;
        // either answer goes through setStoragePermission, which also forwards it to Crashlytics.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            setStoragePermission(
                    ContextCompat.checkSelfPermission(applicationContext, "android.permission.READ_MEDIA_VIDEO")
                            == PackageManager.PERMISSION_GRANTED);
        } else {
            setStoragePermission(
                    ContextCompat.checkSelfPermission(applicationContext, "android.permission.READ_EXTERNAL_STORAGE")
                            == PackageManager.PERMISSION_GRANTED);
        }
    }

    public void logAction(String action) {
        AppLog.log(Log.VERBOSE, "action: ".concat(action));
        this.logEvent("action", action);
    }

    public void logActionWithLabel(String action, String label) {
        AppLog.log(Log.VERBOSE, "action: " + action + " (" + label + ")");
        this.log(0L, "action", action, label);
    }

    public void log(long value, String category, String action, String label) {
        // A null label becomes "no label"; action is not defaulted and may be sent as null.
        if (label == null) {
            label = "no label";
        }
        Bundle params = new Bundle();
        params.putString("input_provider", inputProvider);
        params.putString("storage_permission", storagePermission);
        params.putString("action", action);
        params.putString("label", label);
        params.putLong("value", value);
        // For example, category "stats" gives the event name "zz_stats".
        String name = "zz_".concat(category);
        cu3 cu = analytics.a;
        cu.getClass();
        cu.c(new ft3(cu, null, name, params, false));
    }

    public void logEvent(String category, String action) {
        this.log(0L, category, action, "no label");
    }

    public void logError(Throwable t) {
        // Calling getClass on a null throwable throws NullPointerException before Crashlytics is
        // touched.
        t.getClass();
        i50 app = FirebaseCrashlytics.getInstance().a;
        ((u60) app.o.b).a(new w7(app, t));
    }

    public void logPurchase(String action, String sku) {
        this.log(0L, "purchase", action, sku);
    }

    public void logRating(String stars, String format, boolean increase) {
        // Value is 1 when increase is true, else 0; stars goes out as the action and format as the
        // label.
        this.log(increase ? 1 : 0, "rating2", stars, format);
    }

    public void logRepair(String codecs, String inputUri) {
        this.log(0L, "repair", codecs, inputUri);
    }

    public void setInputUri(Uri uri) {
        String authority;
        // Null leaves inputProvider null, a file-scheme uri is recorded as "file", and any other
        // uri gives its authority, which can itself be null.
        if (uri == null) {
            authority = null;
        } else if ("file".equals(uri.getScheme())) {
            authority = "file";
        } else {
            authority = uri.getAuthority();
        }
        inputProvider = authority;
    }

    public void setStoragePermission(boolean enabled) {
        storagePermission = enabled ? "Granted" : "Denied";
        // The new "Granted" or "Denied" text is also handed to the Crashlytics instance.
        i50 app = FirebaseCrashlytics.getInstance().a;
        ((u60) app.o.b).a(new w7(6, app, storagePermission));
    }

    public void logStats(boolean referenceFile, Uri uri) {
        String action = referenceFile ? "referenceUri" : "inputUri";
        String authority;
        if (uri == null) {
            // Unlike setInputUri, a null uri is sent as the text "null".
            authority = "null";
        } else if ("file".equals(uri.getScheme())) {
            authority = "file";
        } else {
            authority = uri.getAuthority();
        }

        this.log(0L, "stats", action, authority);
    }

    public void logCodecConfig(String config) {
        this.log(0L, "stats", "codec config", config);
    }

    public void logSize(long byteCount) {
        long MI_BYTE = 1024 * 1024;
        // Integer division floors to whole MiB: 5.5 MiB gives mbCount 5, the loop climbs 1, 2, 4,
        // 8 and the label reads "up to 8MB"; 500 KiB gives 0, leaving rounded at 1.
        long mbCount = byteCount / MI_BYTE;
        long rounded;
        // smallest power of two not below the size in MB
        for (rounded = 1L; rounded < mbCount; rounded *= 2) {
        }
        // Only an empty input reports "up to 0MB"; the exact byte count still travels as value.
        long roundedCount = (byteCount == 0L) ? 0 : rounded;
        this.log(byteCount, "stats", "size", "up to " + roundedCount + "MB");
    }

    /** A step that the repair flow took in a state that does not allow it. */
    public void showError(String message) {
        AppLog.log(4, message);
        logError(new IllegalStateException(message));
    }

    public void showMessage(String message) {
        logAction(message);
    }

    public void notifyStateChanged(RepairState state, String info) {
        this.log(0L, "state", state.name(), info);
    }

    public void notifyInputChanged(Uri uri, boolean reference) {
        if (!reference) {
            // Only the main input updates inputProvider, and it does so before logStats so that
            // the stats event already carries the new provider.
            setInputUri(uri);
        }
        logStats(reference, uri);
    }

    public void notifyValidated(boolean valid, String error) {
        // For example, valid false with error "eof" gives value 0 and label "BROKEN eof".
        this.log(valid ? 1 : 0, "stats", "validateSamples", (valid ? "VALID " : "BROKEN ") + error);
    }

    public void notifyReferenceSuggested(boolean found, String error) {
        this.log(found ? 1 : 0, "stats", "suggestedReference", found ? "Success" : error);
    }
}
