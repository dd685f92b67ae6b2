/*
 * Read-only Collection view over an int array whose elements are exposed as UIntValue. Queries go
 * straight to the array, and every mutator throws UnsupportedOperationException. The array is
 * stored as given, not copied, so later writes to it show through.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

public final class UIntArrayCollection implements Collection, ReadOnlyMarker {
    public final int[] storage;

    public UIntArrayCollection(int[] storage) {
        this.storage = storage;
    }

    @Override // java.util.Collection
    public final boolean add(Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.Collection
    public final boolean addAll(Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.Collection
    public final void clear() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.Collection
    public final boolean contains(Object obj) {
        // Only UIntValue elements can match, so a plain Integer holding the same value returns
        // false.
        if (!(obj instanceof UIntValue)) {
            return false;
        }
        int value = ((UIntValue) obj).data;
        return IntArrays.contains(this.storage, value);
    }

    @Override // java.util.Collection
    public final boolean containsAll(Collection elements) {
        elements.getClass();
        Iterable iterable = (Iterable) elements;
        if (!((Collection) iterable).isEmpty()) {
            for (Object obj : iterable) {
                if ((obj instanceof UIntValue) && IntArrays.contains(this.storage, ((UIntValue) obj).data)) {
                    continue;
                }
                return false;
            }
        }
        return true;
    }

    public final boolean equals(Object obj) {
        return (obj instanceof UIntArrayCollection) && this.storage.equals(((UIntArrayCollection) obj).storage);
    }

    public final int hashCode() {
        // Hashes the array's contents, so two arrays with equal elements hash alike.
        return Arrays.hashCode(this.storage);
    }

    @Override // java.util.Collection
    public final boolean isEmpty() {
        // Emptiness and size follow the array length directly.
        return this.storage.length == 0;
    }

    @Override // java.util.Collection, java.lang.Iterable
    public final Iterator iterator() {
        return new ArrayIterator(5, this.storage);
    }

    @Override // java.util.Collection
    public final boolean remove(Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.Collection
    public final boolean removeAll(Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.Collection
    public final boolean retainAll(Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.Collection
    public final int size() {
        return this.storage.length;
    }

    @Override // java.util.Collection
    public final Object[] toArray() {
        return SqlExecutor.collectionToArray(this);
    }

    public final String toString() {
        // Prints the raw int values, for example UIntArray(storage=[1, 2]).
        return "UIntArray(storage=" + Arrays.toString(this.storage) + ")";
    }

    @Override // java.util.Collection
    public final Object[] toArray(Object[] other) {
        // Checks the target array for null before delegating.
        other.getClass();
        return SqlExecutor.collectionToTypedArray(this, other);
    }
}
