/*
 * Helpers that close without throwing, write a big-endian int into an array and turn a box type
 * into bytes.
 */
package unnamed;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;

/**
 * Small I/O helpers.
 */
public final class IoUtils {
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }

    /** Writes value big-endian at offset. */
    public static void writeIntAt(byte[] data, int offset, int value) {
        data[offset] = (byte) (value >>> 24);
        data[offset + 1] = (byte) (value >>> 16);
        data[offset + 2] = (byte) (value >>> 8);
        data[offset + 3] = (byte) value;
    }

    /**
     * ISO-8859-1 gives one byte per char, so a four-char type yields the four header bytes.
     */
    public static byte[] fourCC(String type) {
        return type.getBytes(StandardCharsets.ISO_8859_1);
    }
}
