package unnamed;

import java.io.IOException;

/**
 * The scanner for the samples of an "application/meta" metadata track. Nothing in the app tells
 * how those samples are laid out, so it recognises none of them: the recoverers skip such data
 * as they skip any other bytes that are no frame.
 */
public final class MetadataTrack extends DataScanner {
    @Override
    public int scan(RandomAccessBinaryReader reader, long start, long end) throws IOException {
        return 0;
    }
}
