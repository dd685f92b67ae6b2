package unnamed;

import java.util.Comparator;

/**
 * Orders samples by their place in the file.
 */
public final class SampleComparator implements Comparator<Sample> {
    public final int kind;

    public SampleComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Sample a, Sample b) {
        return Long.compare(a.offset, b.offset);
    }
}
