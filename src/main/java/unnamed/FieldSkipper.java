/*
 * Measures how long a run of protobuf-style length-delimited fields is, starting at a given
 * position. Each step reads a one-byte tag, a varint length and the field bytes, and accepts the
 * field only if those bytes pass a text check. The run ends at the first rejected field, at the
 * range end, or once maxSize bytes have been passed. The result is the run length if it is at
 * least minSize, else 0. The field buffer is kept and grown across calls.
 */
package unnamed;

import java.io.IOException;
import java.util.Set;

import kotlin.collections.SetsKt;

public final class FieldSkipper extends DataScanner {
    public static final Set KEYS = SetsKt.setOf(new String[]{"", ""});
    public final int minSize;
    public final int maxSize;
    public byte[] buffer;

    public FieldSkipper(int minSize, int maxSize) {
        this.minSize = minSize;
        this.maxSize = maxSize;
        this.buffer = new byte[4096];
    }

    @Override
    public final int scan(RandomAccessBinaryReader randomAccessBinaryReader, long start, long end) throws IOException {
        randomAccessBinaryReader.getClass();
        long position;
        int fieldSize;
        for (position = start; position < end; position += (long) fieldSize) {
            long limit = this.maxSize;
            // maxSize also caps each single field's length in the check below.
            if (position - start >= limit) {
                break;
            }
            field: {
                // Fewer than 3 remaining bytes cannot hold a tag, a length byte and data, so the
                // run stops.
                if (end - position >= 3L) {
                    randomAccessBinaryReader.seek(position);
                    int tag = randomAccessBinaryReader.readUnsignedByte();
                    // length-delimited field with a non-zero field number
                    if (tag < 128 && (tag & 7) == 2 && (tag >> 3) != 0) {
                        // read counts the tag plus the length bytes consumed. Capping shift at 28
                        // allows at most five length bytes.
                        int read = 1;
                        long length = 0L;
                        int shift = 0;
                        while (read + position < end && shift <= 28) {
                            int value = randomAccessBinaryReader.readUnsignedByte();
                            read++;
                            length |= (long) (value & 0x7f) << shift;
                            if (value >= 128) {
                                shift += 7;
                                continue;
                            }
                            // Worked example: tag 0x0A, length byte 0x05 and five text bytes give
                            // read 2 and fieldSize 7, so the next field starts 7 bytes later.
                            if (length >= 2L && length <= limit && read + position + length <= end) {
                                int size = (int) length;
                                byte[] bytes = this.buffer;
                                if (bytes.length < size) {
                                    // The buffer grows to at least double its old size, limiting
                                    // reallocation over many fields.
                                    bytes = new byte[Math.max(size, bytes.length * 2)];
                                    this.buffer = bytes;
                                }
                                randomAccessBinaryReader.readFully(bytes, 0, size);
                                if (CommonUtils.isValidText(this.buffer, 0, size)) {
                                    fieldSize = read + size;
                                    break field;
                                }
                            }
                            break;
                        }
                    }
                }
                // Any rejected tag, length or text falls through to here, and fieldSize 0 ends the
                // loop.
                fieldSize = 0;
            }
            if (fieldSize == 0) {
                break;
            }
        }
        long scanned = position - start;
        if (scanned >= this.minSize) {
            return (int) scanned;
        }
        return 0;
    }
}
