/*
 * Closeable sink for indexed fields: bytes, tags, longs, strings and doubles, ended by finish().
 */
package unnamed;

import java.io.Closeable;

public interface DataWriter extends Closeable {
    void writeBytes(byte[] value, int index);

    void writeTag(int index);

    void writeLong(int index, long value);

    void finish();

    void writeString(int index, String value);

    void writeDouble(double value, int index);
}
