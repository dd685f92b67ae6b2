package unnamed;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * A leaf box that keeps its content as bytes. A box too large to keep is oversized: its content
 * is not read, and it can't be written.
 */
public class SampleEntryBox extends Box {
    public byte[] data;
    public boolean oversized;

    public SampleEntryBox(String type, byte[] data) {
        super(type);
        this.data = data;
    }

    @Override
    public long contentSize() {
        return data == null ? declaredSize - 8 : data.length;
    }

    @Override
    public void write(RandomAccessFile file) throws IOException {
        if (data == null) {
            throw new IOException(type + " content was not read");
        }
        writeHeader(file);
        file.write(data);
    }
}
