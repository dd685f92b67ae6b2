/*
 * Read-only entry set over an array-backed map. Membership is checked against the map, while
 * iteration and copying go through a list view of the entries array.
 */
package unnamed;

import java.util.Map;

public final class ImmutableEntrySet extends ImmutableSetBase {
    public final transient ArrayBackedMap map;
    public final transient Object[] entries;
    /**
     * size reports this count, not entries.length.
     */
    public final transient int count;

    public ImmutableEntrySet(ArrayBackedMap map, Object[] entries, int count) {
        this.map = map;
        this.entries = entries;
        this.count = count;
    }

    @Override
    public final ImmutableCollectionBase createAsList() {
        return new EntryListView(this);
    }

    @Override
    public final ReadOnlyIterator iterator() {
        return asList().listIterator(0);
    }

    @Override
    public final boolean isPartialView() {
        return true;
    }

    @Override
    public final int copyIntoArray(Object[] objArr) {
        return asList().copyIntoArray(objArr);
    }

    @Override // java.util.Collection
    public final boolean contains(Object obj) {
        if (!(obj instanceof Map.Entry)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) obj;
        Object key = entry.getKey();
        Object value = entry.getValue();
        return value != null && value.equals(this.map.get(key));
    }

    @Override // java.util.Collection
    public final int size() {
        return this.count;
    }
}
