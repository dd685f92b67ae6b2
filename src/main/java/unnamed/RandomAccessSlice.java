/*
 * List with fast random access that can produce a slice beginning at a given index.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public interface RandomAccessSlice extends List, RandomAccess {
    RandomAccessSlice slice(int startIndex);
}
