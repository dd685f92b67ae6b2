/*
 * Fluent writer for JSON names and booleans; each call returns a writer for further chained calls.
 */
package unnamed;

import java.io.IOException;

public interface JsonWriterDelegate {
    JsonWriterDelegate writeName(String name) throws IOException;

    JsonWriterDelegate writeBoolean(boolean val) throws IOException;
}
