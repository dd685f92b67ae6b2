/*
 * Writes a value as the given field number into the given output.
 */
package unnamed;

import java.io.IOException;

public interface ProtoWriter {
    void writeField(ProtoOutput output, int number) throws IOException;
}
