// Minified Kotlin sequences (LineIterable: Sequence.asIterable): hands on to kotlin.sequences.
package unnamed;

import java.util.Iterator;

public final class LineIterable implements Iterable<String> {
    private final LineReader reader;

    public LineIterable(LineReader reader) {
        this.reader = reader;
    }

    @Override
    public Iterator<String> iterator() {
        return reader.lines.iterator();
    }
}
