/*
 * Key node that never handles key-down and passes each key-up, wrapped, to an optional callback,
 * returning the callback's Boolean result, or false when no callback is set.
 */
package unnamed;

import android.view.KeyEvent;

public final class KeyEventHandler2 extends BaseNode implements KeyEventHandler {
    public KeyCallback listener;

    @Override
    public final boolean onKeyDown(KeyEvent keyEvent) {
        return false;
    }

    @Override
    public final boolean onKeyUp(KeyEvent keyEvent) {
        KeyCallback callback = this.listener;
        if (callback != null) {
            return ((Boolean) callback.invoke(new WrappedKeyEvent(keyEvent))).booleanValue();
        }
        return false;
    }
}
