/*
 * Client-side binder proxy for an event handler: logEvent sends a one-way call with code 1, and
 * getCount makes a blocking call with code 2 and reads back an int.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

public final class EventHandlerProxy extends ProxyBase implements EventHandlerInterface {
    public EventHandlerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.measurement.api.internal.IEventHandlerProxy", 3);
    }

    @Override
    public final void logEvent(String str, String str2, Bundle bundle, long j) {
        Parcel obtainParcel = obtainParcel();
        obtainParcel.writeString(str);
        obtainParcel.writeString(str2);
        // The fields go into the parcel as string, string, bundle, long, and the receiving side
        // must read them back in that same order.
        BundleUtils.writeBundle(obtainParcel, bundle);
        obtainParcel.writeLong(j);
        transactOneWay(obtainParcel, 1);
    }

    @Override
    public final int getCount() {
        Parcel transact = transact(obtainParcel(), 2);
        int readInt = transact.readInt();
        // The reply parcel is recycled only after the int has been read from it.
        transact.recycle();
        return readInt;
    }
}
