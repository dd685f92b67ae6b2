// Minified androidx.core ContextCompat (s7): p is checkSelfPermission.
package unnamed;

import android.content.Context;

import androidx.core.content.ContextCompat;

public final class s7 {
    public static int p(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
