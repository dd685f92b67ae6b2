/*
 * Binder proxy that passes its binder, descriptor and type to RemoteProxyBase unchanged.
 */
package unnamed;

import android.os.IBinder;

public final class RemoteServiceProxy extends RemoteProxyBase {
    public RemoteServiceProxy(IBinder binder, String descriptor, int type) {
        super(binder, descriptor, type);
    }
}
