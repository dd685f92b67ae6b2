package unnamed;

import java.io.File;
import java.util.Comparator;

/**
 * Orders files by how close their last-modified time is to the source's, nearest first. Only kind
 * 2, the reference search's order, is used; kind is not stored.
 */
public final class FileComparator implements Comparator<File> {
    public final long sourceTime;

    public FileComparator(int kind, File source) {
        sourceTime = source.lastModified();
    }

    @Override
    public int compare(File a, File b) {
        return Long.compare(Math.abs(a.lastModified() - sourceTime), Math.abs(b.lastModified() - sourceTime));
    }
}
