/*
 * Data block whose payload is two ints, flags and an entry count, followed by count entries of 12
 * bytes each, kept raw in a ByteBuffer. readFrom and writeTo share this layout, and getSize
 * reports its length in bytes.
 */
package unnamed;

import java.io.DataInput;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;

public final class EntryBufferBlock extends DataBlock {
    public int flags;
    public ByteBuffer entries;

    public EntryBufferBlock(String name, boolean flag) {
        super(name, flag);
    }

    @Override
    public final long getSize() {
        ByteBuffer byteBuffer = this.entries;
        // The 8 header bytes for flags and count are counted even when no entries were read.
        if (byteBuffer == null) {
            return 8L;
        }
        return byteBuffer.capacity() + 8;
    }

    @Override
    public final void readFrom(DataInput dataInput, long size, BlockContext context) throws IOException {
        this.flags = dataInput.readInt();
        int count = dataInput.readInt();
        // The multiply is done in long so a large count cannot overflow int. With size 32 at most
        // 2 entries fit (24 ≤ 24), so a count of 3 is rejected.
        if (count < 0 || (long) count * 12L > size - 8L) {
            throw new IOException("Invalid entry count: " + count);
        }
        this.entries = ByteBuffer.allocate(count * 12);
        dataInput.readFully(this.entries.array());
    }

    @Override
    public final void writeTo(RandomAccessFile randomAccessFile) throws IOException {
        randomAccessFile.writeInt(this.flags);
        // A null buffer is written as count 0, with no entry bytes after it.
        randomAccessFile.writeInt(this.entries == null ? 0 : this.entries.capacity() / 12);
        if (this.entries != null) {
            randomAccessFile.write(this.entries.array());
        }
    }

    @Override
    public final String toString() {
        int i;
        String base = super.toString();
        ByteBuffer byteBuffer = this.entries;
        if (byteBuffer == null) {
            i = 0;
        } else {
            i = byteBuffer.capacity() / 12;
        }
        return new StringBuilder(base).append("entries: ").append(i).toString();
    }
}
