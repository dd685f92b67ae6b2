// Minified Kotlin io (LineReader: a BufferedReader's lineSequence): hands on to kotlin.io.TextStreamsKt.
package unnamed;

import java.io.BufferedReader;

import kotlin.io.TextStreamsKt;
import kotlin.sequences.Sequence;

public final class LineReader {
    public final Sequence<String> lines;

    public LineReader(int kind, BufferedReader reader) {
        lines = TextStreamsKt.lineSequence(reader);
    }
}
