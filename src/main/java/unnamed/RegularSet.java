/*
 * Immutable hash set that keeps its elements in a dense array for iteration and copying, and a
 * separate open-addressed table for lookups. Size, hash code and iteration come straight from the
 * stored fields and elements array. contains probes the table linearly from a spread hash.
 */
package unnamed;

public final class RegularSet extends ImmutableSetBase {

    public static final Object[] EMPTY_ARRAY = new Object[0];
    /**
     * EMPTY shares one empty array as both elements and table, so its contains returns false
     * without probing.
     */
    public static final RegularSet EMPTY = new RegularSet(0, 0, 0, RegularSet.EMPTY_ARRAY, RegularSet.EMPTY_ARRAY);
    public final transient Object[] elements;
    public final transient int hash;
    public final transient Object[] table;
    public final transient int mask;
    public final transient int count;

    /**
     * Argument order is hash, mask, count, elements, table. mask must keep index & mask inside the
     * table.
     */
    public RegularSet(int i, int i2, int i3, Object[] objArr, Object[] objArr2) {
        this.elements = objArr;
        this.hash = i;
        this.table = objArr2;
        this.mask = i2;
        this.count = i3;
    }

    @Override
    public final int copyTo(Object[] objArr) {
        Object[] objArr2 = this.elements;
        int i = this.count;
        System.arraycopy(objArr2, 0, objArr, 0, i);
        return i;
    }

    @Override
    public final Object[] elementsArray() {
        return this.elements;
    }

    @Override
    public final int elementsEnd() {
        return this.count;
    }

    @Override
    public final int elementsStart() {
        return 0;
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }

    @Override
    public final boolean isView() {
        return false;
    }

    @Override
    public final ReadOnlyIterator iterator() {
        return asList().listIterator(0);
    }

    @Override
    public final ListView createList() {
        return ListView.fromArray(this.count, this.elements);
    }

    @Override
    public final int size() {
        return this.count;
    }

    @Override
    public final boolean contains(Object obj) {
        if (obj != null) {
            Object[] objArr = this.table;
            if (objArr.length != 0) {
                // Probing ends only at a null slot or a match, so the table must always keep a
                // free slot. Example: mask 7 with a spread hash of 13 starts at slot 5, then tries
                // 6, 7 and 0.
                int index = CoroutineFlowUtils.spread(obj.hashCode());
                // linear probing over the hash table
                while (true) {
                    int i = this.mask;
                    int i2 = index & i;
                    Object obj2 = objArr[i2];
                    if (obj2 == null) {
                        return false;
                    }
                    if (obj2.equals(obj)) {
                        return true;
                    }
                    index = i2 + 1;
                }
            }
        }
        return false;
    }
}
