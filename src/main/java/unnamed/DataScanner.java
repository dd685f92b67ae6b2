package unnamed;

import java.io.IOException;

/**
 * Recognises data in mdat that is no audio or video sample (such as a metadata track's samples):
 * scan gives how many bytes from start it covers, 0 if none.
 */
public abstract class DataScanner {
    public abstract int scan(RandomAccessBinaryReader reader, long start, long end) throws IOException;
}
