/*
 * Turns every content change notification, delivered on the constructor's handler, into a
 * UnitValue sent to the target; the Uri and selfChange flag are ignored.
 */
package unnamed;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

public final class ContentChangeObserver extends ContentObserver {

    public final ContentObserverTarget cont;

    public ContentChangeObserver(ContentObserverTarget cont, Handler handler) {
        super(handler);
        this.cont = cont;
    }

    @Override
    public final void onChange(boolean selfChange, Uri uri) {
        cont.send(UnitValue.INSTANCE);
    }
}
