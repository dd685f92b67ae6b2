/*
 * Static helpers for platform and concurrency details: wrapping a view's autofill id, testing for
 * an Android-namespace XML attribute, retrying compare-and-set, and merging proto maps.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import org.xmlpull.v1.XmlPullParser;

public abstract class CompatUtils {
    public static AutofillIdWrapper toAutofillId(View view) {
        // Autofill ids exist only from API 26, so older devices get null.
        if (Build.VERSION.SDK_INT >= 26) {
            return new AutofillIdWrapper(TransformOriginKt.getAutofillId(view));
        }
        return null;
    }

    public static boolean hasAttribute(XmlPullParser xmlPullParser, String str) {
        return xmlPullParser.getAttributeValue("http://schemas.android.com/apk/res/android", str) != null;
    }

    public static boolean casValue(AtomicReferenceFieldUpdater atomicReferenceFieldUpdater, FutureState state, Object obj, Object obj2) {
        // Retries while the field still holds the expected value, so a spurious failure is
        // retried. It returns false only once another value is present.
        do {
            if (atomicReferenceFieldUpdater.compareAndSet(state, obj, obj2)) {
                return true;
            }
        } while (atomicReferenceFieldUpdater.get(state) == obj);
        return false;
    }

    public static final ProtoMap merge(Object obj, Object obj2) {
        ProtoMap map = (ProtoMap) obj;
        // An empty second map returns the first map untouched. Otherwise a non-mutable first map
        // is replaced by its mutable copy before entries are added.
        if (!((ProtoMap) obj2).isEmpty()) {
            if (!map.mutable) {
                map = map.mutableCopy();
            }
            map.ensureMutable();
            if (!((ProtoMap) obj2).isEmpty()) {
                map.putAll((ProtoMap) obj2);
            }
        }
        return map;
    }
}
