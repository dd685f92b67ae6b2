/*
 * Singleton that applies view setup to a single view, or to a root view using the shared
 * ViewSetupMode.
 */
package unnamed;

import android.view.View;

public final class WindowConfigurator {
    public static final WindowConfigurator INSTANCE = new WindowConfigurator();

    public final void configureView(View view) {
        ViewSetup.apply(view);
    }

    public final void configureWindow(View root) {
        ViewSetupMode mode = ViewSetupMode.INSTANCE;
        ViewSetup.applyWithMode(root, mode);
    }
}
