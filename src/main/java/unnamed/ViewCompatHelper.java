/*
 * Returns a view's state description straight from the platform View getter.
 */
package unnamed;

import android.view.View;

public abstract class ViewCompatHelper {

    public static CharSequence getStateDescription(View view) {
        return view.getStateDescription();
    }
}
