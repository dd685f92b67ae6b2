package unnamed;

import java.nio.ByteBuffer;

/**
 * An mvhd or mdhd box: a timescale and a duration in its units (32-bit in version 0, 64-bit in
 * version 1).
 */
public final class TimeBox extends SampleEntryBox {
    public TimeBox(String type, byte[] data) {
        super(type, data);
    }

    public int getTimescale() {
        return ByteBuffer.wrap(data).getInt(data[0] == 1 ? 20 : 12);
    }

    /** Sets the duration, given in microseconds. */
    public void setDuration(long micros) {
        long units = micros * getTimescale() / 1000000L;
        if (data[0] == 1) {
            ByteBuffer.wrap(data).putLong(24, units);
        } else {
            ByteBuffer.wrap(data).putInt(16, (int) units);
        }
    }
}
