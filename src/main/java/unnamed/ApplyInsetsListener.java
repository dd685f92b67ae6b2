/*
 * Bridges an InsetsListener to the platform apply-insets callback. Each WindowInsets is converted
 * to InsetsCompat, passed to the listener, and the listener's result is returned as WindowInsets.
 * Below API 30, insets are also applied to the stored view, and each change is remembered and
 * followed by a request for another apply pass.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

public final class ApplyInsetsListener implements View.OnApplyWindowInsetsListener {

  public final View view;
  public final InsetsListener listener;
  public InsetsCompat lastInsets;

  public ApplyInsetsListener(View view, InsetsListener listener) {
    this.view = view;
    this.listener = listener;
    this.lastInsets = null;
  }

  @Override
  public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
    InsetsCompat compat = InsetsCompat.of(v, insets);
    int sdkInt = Build.VERSION.SDK_INT;
    InsetsListener listener = this.listener;
    if (sdkInt < 30) {
      InsetsHelper.applyTo(insets, this.view);
      // unchanged insets are dispatched without requesting a new pass
      if (compat.equals(this.lastInsets)) {
        InsetsCompat compat1 = listener.onApplyInsets(v, compat);
        return compat1.toWindowInsets();
      }
    }
    this.lastInsets = compat;
    InsetsCompat compat2 = listener.onApplyInsets(v, compat);
    if (sdkInt >= 30) {
      return compat2.toWindowInsets();
    }
    // Reached only below API 30 with insets that differ from the last ones seen.
    v.requestApplyInsets();
    return compat2.toWindowInsets();
  }
}
