/*
 * Forwards each boolean change to the host's Handler as a message with what code 1 and a boxed
 * Boolean, so handling runs on that Handler's thread.
 */
package unnamed;

import android.os.Handler;

public final class HandlerNotifier implements BooleanCallback
{
    public final HandlerHost host;
    
    public HandlerNotifier(final HandlerHost host) {
        this.host = host;
    }
    
    @Override
    public final void onChanged(final boolean b) {
        final Handler handler = this.host.handler;
        handler.sendMessage(handler.obtainMessage(1, Boolean.valueOf(b)));
    }
}
