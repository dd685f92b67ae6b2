package unnamed;

import java.io.IOException;

/**
 * The esds box of an audio sample entry: an ES descriptor whose decoder config descriptor (tag 4)
 * holds the decoder specific info (tag 5), the AudioSpecificConfig.
 */
public final class EsdsBox extends SampleEntryBox {
    public EsdsBox(byte[] data) {
        super("esds", data);
    }

    /** The decoder specific info bytes. */
    public byte[] content() throws IOException {
        // version and flags, then the ES descriptor
        int pos = 4;
        while (pos < data.length) {
            int tag = data[pos++] & 0xff;
            int length = 0;
            for (int i = 0; i < 4 && pos < data.length; i++) {
                int b = data[pos++] & 0xff;
                length = length << 7 | b & 0x7f;
                if (b < 0x80) {
                    break;
                }
            }
            if (tag == 3) {
                // ES_ID, then flags telling which optional fields follow
                int flags = data[pos + 2] & 0xff;
                pos += 3;
                if ((flags & 0x80) != 0) pos += 2;
                if ((flags & 0x40) != 0) pos += 1 + (data[pos] & 0xff);
                if ((flags & 0x20) != 0) pos += 2;
            } else if (tag == 4) {
                // object type, stream type, buffer size, max and average bitrate
                pos += 13;
            } else if (tag == 5) {
                if (pos + length > data.length) {
                    break;
                }
                byte[] info = new byte[length];
                System.arraycopy(data, pos, info, 0, length);
                return info;
            } else {
                pos += length;
            }
        }
        throw new IOException("no decoder specific info in esds");
    }
}
