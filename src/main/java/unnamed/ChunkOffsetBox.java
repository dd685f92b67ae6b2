package unnamed;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;

/**
 * An stco (32-bit) or co64 (64-bit) box: the file offset of each chunk, kept in buffer.
 */
public final class ChunkOffsetBox extends Box {
    public final boolean is64Bit;
    public final int entrySize;
    public ByteBuffer buffer;

    public ChunkOffsetBox(boolean is64Bit, ByteBuffer entries) {
        super(is64Bit ? "co64" : "stco");
        this.is64Bit = is64Bit;
        this.entrySize = is64Bit ? 8 : 4;
        this.buffer = entries;
    }

    public int count() {
        return buffer == null ? 0 : buffer.capacity() / entrySize;
    }

    public long offset(int index) {
        return is64Bit ? buffer.getLong(index * entrySize) : buffer.getInt(index * entrySize) & 0xffffffffL;
    }

    @Override
    public long contentSize() {
        return 8 + (buffer == null ? 0 : buffer.capacity());
    }

    @Override
    public void write(RandomAccessFile file) throws IOException {
        writeHeader(file);
        file.writeInt(0);
        file.writeInt(count());
        if (buffer != null) {
            file.write(buffer.array(), 0, buffer.capacity());
        }
    }
}
