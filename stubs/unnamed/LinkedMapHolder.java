// Stand-in for the R8-merged holder of androidx.collection.LruCache's map: the same access-ordered
// java.util.LinkedHashMap(0, 0.75f, true) the real LruCache keeps.
package unnamed;

import java.util.LinkedHashMap;

public final class LinkedMapHolder {
    public final LinkedHashMap<Object, Object> map;

    /** kind is the R8 class-merge selector; kind 1 is LruCache's map. */
    public LinkedMapHolder(int kind) {
        this.map = new LinkedHashMap<>(0, 0.75f, true);
    }
}
