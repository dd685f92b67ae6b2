/*
 * Read-only list view over an EntryStore that exposes the store's flat array as key-value entries.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Objects;

public final class IndexedEntryList extends AbstractEntryList {
    public final EntryStore store;

    public IndexedEntryList(EntryStore store) {
        this.store = store;
    }

    @Override
    public final int size() {
        return this.store.size;
    }

    @Override
    public final boolean isImmutable() {
        return true;
    }

    @Override
    public final Object get(int i) {
        EntryStore store = this.store;
        Preconditions.checkIndex(i, store.size);
        Object[] objArr = store.entries;
        // Keys and values sit in adjacent slots, so entry i uses slots 2i and 2i+1. For i = 3
        // these are slots 6 and 7.
        int i2 = i + i;
        Object obj = objArr[i2];
        // Both key and value must be non-null; a null slot throws NullPointerException.
        Objects.requireNonNull(obj);
        Object obj2 = objArr[i2 + 1];
        Objects.requireNonNull(obj2);
        return new AbstractMap.SimpleImmutableEntry(obj, obj2);
    }
}
