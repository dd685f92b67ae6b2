/*
 * Remapping function that ignores the key and returns the current byte array when its contents
 * equal the stored one, and otherwise returns the stored array.
 */
package unnamed;

import java.util.Arrays;
import java.util.function.BiFunction;

public final class ByteArrayPicker implements BiFunction {
    public final byte[] original;

    public ByteArrayPicker(byte[] original) {
        this.original = original;
    }

    @Override
    public final Object apply(Object key, Object current) {
        byte[] currentBytes = (byte[]) current;
        byte[] original = this.original;
        return Arrays.equals(currentBytes, original) ? currentBytes : original;
    }
}
