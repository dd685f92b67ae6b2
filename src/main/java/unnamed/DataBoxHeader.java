package unnamed;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * The header of an mdat box: where its data starts in the file, how long the data is, and
 * whether the header has a 64-bit size (16 bytes) or not (8 bytes).
 */
public final class DataBoxHeader {
    public long offset;
    public long length;
    public boolean largeSize;

    public DataBoxHeader(boolean largeSize) {
        this.largeSize = largeSize;
    }

    public long size() {
        return length;
    }

    /** Writes the header and moves past the data. */
    public void write(RandomAccessFile file) throws IOException {
        if (largeSize) {
            file.writeInt(1);
            file.write(IoUtils.fourCC("mdat"));
            file.writeLong(length + 16);
        } else {
            file.writeInt((int) (length + 8));
            file.write(IoUtils.fourCC("mdat"));
        }
        file.seek(file.getFilePointer() + length);
    }
}
