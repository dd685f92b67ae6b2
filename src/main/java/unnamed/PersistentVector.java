/*
 * Immutable list backed by a single flat array. Updates copy the array and never write into it.
 * The operations here only create flat arrays of at most 32 elements. Growth past 32 hands over
 * either to PersistentVectorImpl, which gets the full 32-element array plus a new tail array, or
 * to a PersistentVectorBuilder for bulk additions. Removals and filters that leave nothing return
 * the shared EMPTY instance.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.ListIterator;

public final class PersistentVector extends PersistentList {
    /**
     * Shared empty list returned whenever an operation leaves no elements.
     */
    public static final PersistentVector EMPTY = new PersistentVector(new Object[0]);
    public final Object[] buffer;

    public PersistentVector(Object[] objArr) {
        this.buffer = objArr;
    }

    @Override
    public final int getSize() {
        return this.buffer.length;
    }

    @Override
    public final PersistentList insertAt(int i, Object obj) {
        Object[] objArr = this.buffer;
        ComposeUtilsKt.checkPositionIndex(i, objArr.length);
        // Inserting at the end is the same as appending; checkPositionIndex allows i to equal the
        // size.
        if (i == objArr.length) {
            return append(obj);
        }
        // Below 32 elements the result still fits in one flat array. The prefix before i is
        // copied, the rest moves one slot right, and slot i takes the new element.
        if (objArr.length < 32) {
            Object[] objArr2 = new Object[objArr.length + 1];
            ArrayOps.copyRange(0, i, 6, objArr, objArr2);
            ArrayOps.shiftRange(i + 1, i, objArr.length, objArr, objArr2);
            objArr2[i] = obj;
            return new PersistentVector(objArr2);
        }
        // A full 32-element array overflows by one. Elements from i onward move right within a
        // same-size copy, which pushes the old last element into the first slot of a new tail. For
        // example, inserting at 5 moves elements 5..30 to 6..31, puts old element 31 in tail[0],
        // and gives size 33.
        Object[] copyOf = Arrays.copyOf(objArr, objArr.length);
        ArrayOps.shiftRange(i + 1, i, objArr.length - 1, objArr, copyOf);
        copyOf[i] = obj;
        Object[] tail = new Object[32];
        tail[0] = objArr[31];
        return new PersistentVectorImpl(copyOf, tail, objArr.length + 1, 0);
    }

    @Override
    public final PersistentList append(Object obj) {
        Object[] objArr = this.buffer;
        // Below 32 the array grows by one. At 32 the current array becomes the full leading block
        // and the new element starts the tail.
        if (objArr.length < 32) {
            Object[] copyOf = Arrays.copyOf(objArr, objArr.length + 1);
            copyOf[objArr.length] = obj;
            return new PersistentVector(copyOf);
        }
        Object[] tail = new Object[32];
        tail[0] = obj;
        return new PersistentVectorImpl(objArr, tail, objArr.length + 1, 0);
    }

    @Override
    public final PersistentList appendAll(Collection collection) {
        Object[] objArr = this.buffer;
        // The result stays flat when the combined size fits in 32. This relies on
        // collection.size() matching the number of elements its iterator yields.
        if (objArr.length + collection.size() <= 32) {
            Object[] copyOf = Arrays.copyOf(objArr, objArr.length + collection.size());
            int length = objArr.length;
            Iterator it = collection.iterator();
            while (it.hasNext()) {
                copyOf[length] = it.next();
                length++;
            }
            return new PersistentVector(copyOf);
        }
        // Larger results are built through a mutable builder seeded with this list and its buffer.
        PersistentVectorBuilder builder = builder();
        builder.addAll(collection);
        return builder.build();
    }

    @Override
    public final Object get(int i) {
        Object[] objArr = this.buffer;
        ComposeUtilsKt.checkIndex(i, objArr.length);
        return objArr[i];
    }

    @Override
    public final PersistentVectorBuilder builder() {
        return new PersistentVectorBuilder(this, null, this.buffer, 0);
    }

    @Override
    public final PersistentList filter(Predicate predicate) {
        Object[] objArr = this.buffer;
        int length = objArr.length;
        int length2 = objArr.length;
        Object[] objArr2 = objArr;
        boolean copied = false;
        // Elements the predicate accepts are removed. The array is copied only on the first match,
        // and later non-matching elements are compacted into the copy. For [a, b, c, d] with b
        // matching, length starts at 1, then c and d land in slots 1 and 2, giving [a, c, d].
        for (int i = 0; i < length2; i++) {
            Object obj = objArr[i];
            if ((Boolean) predicate.invoke(obj)) {
                if (!copied) {
                    objArr2 = Arrays.copyOf(objArr, objArr.length);
                    copied = true;
                    length = i;
                }
            } else if (copied) {
                objArr2[length] = obj;
                length++;
            }
        }
        // With no match, length stays at the full size, so this same instance is returned without
        // copying.
        if (length == objArr.length) {
            return this;
        }
        if (length == 0) {
            return EMPTY;
        }
        return new PersistentVector(ArrayOps.copyOfRange(objArr2, 0, length));
    }

    @Override
    public final int indexOf(Object obj) {
        return ArrayOps.indexOfElement(this.buffer, obj);
    }

    @Override
    public final PersistentList removeAt(int i) {
        Object[] objArr = this.buffer;
        ComposeUtilsKt.checkIndex(i, objArr.length);
        // Removing the only element yields EMPTY instead of a new zero-length array.
        if (objArr.length == 1) {
            return EMPTY;
        }
        Object[] copyOf = Arrays.copyOf(objArr, objArr.length - 1);
        // Elements after i move left by one and overwrite slot i in the shortened copy.
        ArrayOps.shiftRange(i, i + 1, objArr.length, objArr, copyOf);
        return new PersistentVector(copyOf);
    }

    @Override
    public final PersistentList setAt(int i, Object obj) {
        Object[] objArr = this.buffer;
        ComposeUtilsKt.checkIndex(i, objArr.length);
        Object[] copyOf = Arrays.copyOf(objArr, objArr.length);
        copyOf[i] = obj;
        return new PersistentVector(copyOf);
    }

    @Override
    public final int lastIndexOf(Object obj) {
        Object[] objArr = this.buffer;
        // The scan runs from the end; null is matched by identity and other values by equals. An
        // empty buffer or no match gives -1.
        if (obj == null) {
            int length = objArr.length - 1;
            if (length >= 0) {
                while (true) {
                    int i = length - 1;
                    if (objArr[length] == null) {
                        return length;
                    }
                    if (i < 0) {
                        break;
                    }
                    length = i;
                }
            }
        } else {
            int length2 = objArr.length - 1;
            if (length2 >= 0) {
                while (true) {
                    int i2 = length2 - 1;
                    if (obj.equals(objArr[length2])) {
                        return length2;
                    }
                    if (i2 < 0) {
                        break;
                    }
                    length2 = i2;
                }
            }
        }
        return -1;
    }

    @Override
    public final ListIterator listIterator(int i) {
        Object[] objArr = this.buffer;
        // The start index may equal the size, which places the iterator after the last element.
        ComposeUtilsKt.checkPositionIndex(i, objArr.length);
        return new ListIteratorImpl(objArr, i, objArr.length);
    }
}
