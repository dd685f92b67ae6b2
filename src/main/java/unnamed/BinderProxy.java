/*
 * Binder proxy that passes its binder, descriptor string and int to ProxyBase unchanged.
 */
package unnamed;

import android.os.IBinder;

public final class BinderProxy extends ProxyBase implements BinderInterface {
    public BinderProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}
