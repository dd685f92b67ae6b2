/*
 * Presents the range [offset, offset + subSize) of a StateList as a List, forwarding reads and
 * writes with the offset added. It stores the backing list's AppUtils.getSlotIndex value on
 * creation and after each of its own writes. Checked operations throw
 * ConcurrentModificationException when that value has changed, so writes made directly on the
 * backing list or through another view invalidate this one. subSize is adjusted by hand after each
 * mutation.
 */
package unnamed;

import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public final class SubListView implements List, MappedCollectionMarker {
    /**
     * Number of visible elements, adjusted by each mutating method rather than recomputed from the
     * backing list.
     */
    public int subSize;

    public final StateList backingList;
    public final int offset;
    public int modCount;

    /**
     * No bounds are checked here; subList validates its bounds before constructing a nested view.
     */
    public SubListView(StateList parent, int fromIndex, int toIndex) {
        this.backingList = parent;
        this.offset = fromIndex;
        this.modCount = AppUtils.getSlotIndex(parent);
        this.subSize = toIndex - fromIndex;
    }

    public final void checkForComodification() {
        if (AppUtils.getSlotIndex(this.backingList) != this.modCount) {
            throw new ConcurrentModificationException();
        }
    }


    @Override
    public final void add(int i, Object obj) {
        checkForComodification();
        this.backingList.add(this.offset + i, obj);
        // subSize and modCount change only after the backing add returns, so an add that throws
        // leaves the view's counters as they were.
        this.subSize++;
        this.modCount = AppUtils.getSlotIndex(this.backingList);
    }

    @Override
    public final boolean add(Object obj) {
        checkForComodification();
        // Appends right after the view's last element, which can sit before later elements of the
        // backing list.
        this.backingList.add(this.offset + this.subSize, obj);
        this.subSize++;
        this.modCount = AppUtils.getSlotIndex(this.backingList);
        return true;
    }

    @Override
    public final boolean addAll(int i, Collection collection) {
        checkForComodification();
        boolean addAll = this.backingList.addAll(this.offset + i, collection);
        if (addAll) {
            // The view grows by collection.size() only when the backing list reports a change.
            this.subSize = collection.size() + this.subSize;
            this.modCount = AppUtils.getSlotIndex(this.backingList);
        }
        return addAll;
    }


    @Override
    public final boolean addAll(Collection collection) {
        return addAll(this.subSize, collection);
    }

    @Override
    public final void clear() {
        // An empty view returns without a comodification check.
        if (this.subSize > 0) {
            checkForComodification();
            int i = this.offset;
            this.backingList.removeRange(i, this.subSize + i);
            this.subSize = 0;
            this.modCount = AppUtils.getSlotIndex(this.backingList);
        }
    }

    @Override

    public final boolean contains(Object obj) {
        return indexOf(obj) >= 0;
    }

    @Override
    public final boolean containsAll(Collection collection) {
        // An empty collection is contained without touching the backing list.
        if (collection.isEmpty()) {
            return true;
        }
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            if (!contains(it.next())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final Object get(int i) {
        checkForComodification();
        // Bounds are checked against the view's size, not the backing list's.
        AppUtils.checkIndexInBounds(i, this.subSize);
        return this.backingList.get(this.offset + i);
    }

    @Override
    public final int indexOf(Object obj) {
        checkForComodification();
        int i = this.subSize;
        int i2 = this.offset;
        IntRangeIterator it = (IntRangeIterator) IntRanges.rangeUntilInclusive(i2, i + i2).iterator();
        while (it.hasMore) {
            int nextInt = it.nextInt();
            if (ObjectChecks.valuesEqual(obj, this.backingList.get(nextInt))) {
                // Converts back to a view index; with offset 3, a match at backing index 5 returns
                // 2.
                return nextInt - i2;
            }
        }
        return -1;
    }

    @Override
    public final boolean isEmpty() {
        return this.subSize == 0;
    }

    @Override
    public final Iterator iterator() {
        return listIterator(0);
    }

    @Override
    public final int lastIndexOf(Object obj) {
        checkForComodification();
        // Scans backward over backing indices; offset 3 and size 4 scan 6 down to 3.
        for (int i = (this.subSize + this.offset) - 1; i >= this.offset; i--) {
            if (ObjectChecks.valuesEqual(obj, this.backingList.get(i))) {
                return i - this.offset;
            }
        }
        return -1;
    }

    @Override
    public final ListIterator listIterator() {
        return listIterator(0);
    }

    @Override
    public final ListIterator listIterator(int i) {
        checkForComodification();
        IntHolder intHolder = new IntHolder();
        // The holder is seeded with i - 1, so iterator() and listIterator() start it at -1.
        intHolder.value = i - 1;
        return new SubListIterator(intHolder, this);
    }

    @Override
    public final Object remove(int i) {
        checkForComodification();
        Object remove = this.backingList.remove(this.offset + i);
        this.subSize--;
        this.modCount = AppUtils.getSlotIndex(this.backingList);
        return remove;
    }

    @Override
    public final boolean remove(Object obj) {
        // Removes only the first matching element of the view.
        int indexOf = indexOf(obj);
        if (indexOf >= 0) {
            remove(indexOf);
            return true;
        }
        return false;
    }

    @Override
    public final boolean removeAll(Collection collection) {
        Iterator it = collection.iterator();
        boolean changed = false;
        while (it.hasNext()) {
            // remove is evaluated before changed, so every element of the collection is attempted
            // even after a removal succeeds.
            if (remove(it.next()) || changed) {
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final boolean retainAll(Collection collection) {
        checkForComodification();
        StateList list = this.backingList;
        StateSnapshot snapshot;

        int i = this.offset;
        int i2 = this.subSize + i;
        int size = list.size();
        boolean applied;
        // Optimistic update: it reads the current frozen list and its modification under the lock,
        // and applies retainAll to a builder's sub-range. It writes only if the result differs,
        // retrying when compareAndSetCandidate fails because another write changed the
        // modification first.
        do {
            int modification;
            FrozenList current;
            synchronized (AppUtils.lock) {
                StateListRecord record = list.firstRecord;
                // getClass() forces a NullPointerException if the record is null.
                record.getClass();
                StateListRecord readable = (StateListRecord) SnapshotManager.readable(record);
                modification = readable.modification;
                current = readable.list;
            }
            current.getClass();
            FrozenListBuilder builder = current.builder();
            builder.subList(i, i2).retainAll(collection);
            FrozenList updated = builder.build();
            boolean unchanged = ObjectChecks.valuesEqual(updated, current);
            if (unchanged) {
                break;
            }
            StateListRecord first = list.firstRecord;
            first.getClass();
            synchronized (SnapshotManager.syncLock) {
                snapshot = SnapshotManager.currentSnapshot();
                applied = AppUtils.compareAndSetCandidate((StateListRecord) SnapshotManager.writableRecord(first, list, snapshot), modification, updated, true);
            }
            // Write observers are notified after the sync lock is released.
            SnapshotManager.notifyWrite(snapshot, list);
        } while (!applied);
        // Example: a backing size of 10 before and 7 after gives removed 3, and subSize shrinks by
        // 3.
        int removed = size - list.size();
        if (removed > 0) {
            this.modCount = AppUtils.getSlotIndex(this.backingList);
            this.subSize -= removed;
        }
        return removed > 0;
    }

    @Override
    public final Object set(int i, Object obj) {
        AppUtils.checkIndexInBounds(i, this.subSize);
        checkForComodification();
        Object obj2 = this.backingList.set(i + this.offset, obj);
        this.modCount = AppUtils.getSlotIndex(this.backingList);
        return obj2;
    }

    @Override
    public final int size() {
        return this.subSize;
    }

    @Override
    public final List subList(int fromIndex, int toIndex) {
        // Bounds are relative to this view and are reported through Errors.illegalArgument.
        if (fromIndex < 0 || fromIndex > toIndex || toIndex > this.subSize) {
            Errors.illegalArgument("fromIndex or toIndex are out of bounds");
        }
        checkForComodification();
        // Offsets compose into absolute backing indices; a view at offset 3 with subList(1, 4)
        // covers backing indices 4 to 6.
        return new SubListView(this.backingList, this.offset + fromIndex, this.offset + toIndex);
    }

    @Override
    public final Object[] toArray() {
        return SqlExecutor.copyToArray(this);
    }

    @Override
    public final Object[] toArray(Object[] objArr) {
        return SqlExecutor.copyIntoArray(this, objArr);
    }
}
