package unnamed;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * A free box over size bytes that stay as they are in the file: write() puts out its header and
 * moves past them.
 */
public final class PaddingBox {
    public long size;

    public void write(RandomAccessFile file) throws IOException {
        long start = file.getFilePointer();
        file.writeInt((int) (size + 8));
        file.write(IoUtils.fourCC("free"));
        file.seek(start + 8 + size);
    }
}
