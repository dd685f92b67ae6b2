/*
 * Searches a view tree for unhandled-key listeners, limited to the views recorded in viewsToCheck.
 * A static registry list, a sparse array of keyed tags and a weak reference to the focused view
 * sit alongside the search.
 */
package unnamed;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.calnorel.brilevan.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.WeakHashMap;

public final class UnhandledKeyHelper {
    public static final ArrayList registry = new ArrayList();
    public WeakHashMap viewsToCheck;
    public SparseArray keyedTags;
    public WeakReference focusedViewRef;

    public final View findUnhandledKeyListener(View view) {
        WeakHashMap weakHashMap = this.viewsToCheck;
        // Views absent from viewsToCheck, or any view while the map is null, return null at once
        // without visiting children.
        if (weakHashMap != null && weakHashMap.containsKey(view)) {
            if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;
                // Children are visited from last to first, and the first non-null result from a
                // child ends the search.
                int childCount = viewGroup.getChildCount() - 1;
                if (childCount >= 0) {
                    while (true) {
                        int i = childCount - 1;
                        View findUnhandledKeyListener = findUnhandledKeyListener(viewGroup.getChildAt(childCount));
                        if (findUnhandledKeyListener != null) {
                            return findUnhandledKeyListener;
                        }
                        if (i < 0) {
                            break;
                        }
                        childCount = i;
                    }
                }
            }
            ArrayList arrayList = (ArrayList) view.getTag(R.id.tag_unhandled_key_listeners);
            if (arrayList != null) {
                int size = arrayList.size() - 1;
                // Only the last listener in the tag's list is touched before notifyListener runs.
                if (size >= 0) {
                    arrayList.get(size).getClass();
                    KeyListenerSupport.notifyListener();
                }
            }
        }
        return null;
    }
}
