/*
 * Big-endian binary reader over a file that serves reads from a 256 KiB window instead of calling
 * the file for each value. The logical position is bufferStart + bufferPos, and bytesInBuffer
 * counts the valid bytes in the window. seek moves within the window when it can; otherwise it
 * only records the new start and leaves fillBuffer to load it on the next read. Reads call
 * ensureAvailable or refill directly, then decode bytes from the window and advance bufferPos.
 */
package unnamed;

import java.io.Closeable;
import java.io.DataInput;
import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Arrays;

public final class RandomAccessBinaryReader implements DataInput, Closeable {
    private static final int BUFFER_SIZE = 256 * 1024;
    public final RandomAccessFile file;
    /**
     * The file length is captured once at open, so seek and skipBytes do not see any later growth
     * of the file.
     */
    public final long length;
    public final byte[] buffer = new byte[BUFFER_SIZE];
    public long bufferStart = 0;
    public int bufferPos = 0;
    public int bytesInBuffer = 0;

    public RandomAccessBinaryReader(File file) throws IOException {
        this.file = new RandomAccessFile(file, "r");
        this.length = this.file.length();
    }

    public final void close() throws IOException {
        file.close();
    }

    public final void fillBuffer() throws IOException {
        try {
            // Reading starts at the current logical position, so the unread end of the old window
            // is read again at the start of the new one.
            file.seek(bufferStart + bufferPos);
            // read returns -1 at end of file, which leaves bytesInBuffer negative; the Math.max
            // below keeps the fill start at 0.
            bytesInBuffer = file.read(buffer, 0, buffer.length);
            // A value cut by the end of the file reads zeros past it, not the last window's bytes.
            Arrays.fill(buffer, Math.max(bytesInBuffer, 0), buffer.length, (byte) 0);
            // The window is rebased so that bufferPos 0 again maps to the position just read from.
            bufferStart += bufferPos;
            bufferPos = 0;
        } catch (IOException e) {
            // On failure the window is marked empty, and the error is rethrown wrapped in a new
            // IOException.
            bytesInBuffer = 0;
            throw new IOException(e);
        }
    }

    public final void seek(long position) throws EOFException {
        // Seeking to the current position does nothing. Seeking exactly to length is allowed, and
        // only positions beyond it throw.
        if (position == bufferStart + bufferPos) {
            return;
        } else if (position > length) {
            throw new EOFException();
        } else if (position >= bufferStart && position <= bufferStart + bytesInBuffer) {
            bufferPos = (int) (position - bufferStart);
            return;
        }

        // Otherwise the window is emptied so that the next read loads from the new position.
        bufferStart = position;
        bufferPos = 0;
        bytesInBuffer = 0;
    }

    public final void ensureAvailable(int numBytes) throws IOException {
        // A refill happens when the window is empty or the request would reach its end. The >=
        // also refills when the bytes fit exactly, as with bufferPos 252, 4 bytes requested and
        // 256 valid bytes.
        if (bytesInBuffer <= 0 || bufferPos + numBytes >= bytesInBuffer) {
            fillBuffer();
        }

        // Only an empty read fails here; a short read near the end of the file continues and picks
        // up the zero padding.
        if (bytesInBuffer <= 0) {
            throw new EOFException();
        }
    }

    @Override
    public final boolean readBoolean() {
        throw new RuntimeException("Not implemented");
    }

    @Override
    public final byte readByte() throws IOException {
        ensureAvailable(1);
        return buffer[bufferPos++];
    }

    @Override
    public final int readUnsignedByte() throws IOException {
        // Masking turns the signed byte into the range 0..255, so byte -1 reads as 255.
        return readByte() & 0xFF;
    }

    @Override
    public final short readShort() throws IOException {
        ensureAvailable(4);
        return (short) ((buffer[bufferPos++] & 0xFF) << 8 | (buffer[bufferPos++] & 0xFF));
    }

    @Override
    public final int readUnsignedShort() {
        throw new RuntimeException("Not implemented");
    }

    @Override
    public final char readChar() {
        throw new RuntimeException("Not implemented");
    }

    @Override
    public final int readInt() throws IOException {
        ensureAvailable(Integer.BYTES);
        // Bytes are combined most significant first, so 00 00 01 02 gives 258.
        return (buffer[bufferPos++] & 0xFF) << 24 |
                (buffer[bufferPos++] & 0xFF) << 16 |
                (buffer[bufferPos++] & 0xFF) << 8 |
                (buffer[bufferPos++] & 0xFF);
    }

    @Override
    public final long readLong() throws IOException {
        ensureAvailable(Long.BYTES);
        return (long) (buffer[bufferPos++] & 0xFF) << 56 |
                (long) (buffer[bufferPos++] & 0xFF) << 48 |
                (long) (buffer[bufferPos++] & 0xFF) << 40 |
                (long) (buffer[bufferPos++] & 0xFF) << 32 |
                (long) (buffer[bufferPos++] & 0xFF) << 24 |
                (long) (buffer[bufferPos++] & 0xFF) << 16 |
                (long) (buffer[bufferPos++] & 0xFF) << 8 |
                (long) (buffer[bufferPos++] & 0xFF);
    }

    @Override
    public final float readFloat() {
        throw new RuntimeException("Not implemented");
    }

    @Override
    public final double readDouble() {
        throw new RuntimeException("Not implemented");
    }

    @Override
    public final void readFully(byte[] b) throws IOException {
        readFully(b, 0, b.length);
    }

    @Override
    public final void readFully(byte[] b, int off, int len) throws IOException {
        while (len > 0) {
            // A refill happens only when the window is empty or fully consumed.
            if (bytesInBuffer <= 0 || bufferPos >= bytesInBuffer) {
                fillBuffer();
            }

            int bytesRead = bytesInBuffer;
            if (bytesRead > 0) {
                // Each pass copies as much as the window holds, up to the remaining len, so a
                // large request spans several refills.
                bytesRead = Math.min(len, bytesRead - bufferPos);
                System.arraycopy(buffer, bufferPos, b, off, bytesRead);
                bufferPos += bytesRead;
            }

            // At end of file fillBuffer leaves -1 in bytesInBuffer, which skips the copy and ends
            // the loop with EOFException.
            if (bytesRead < 0) {
                throw new EOFException();
            }

            off += bytesRead;
            len -= bytesRead;
        }
    }

    @Override
    public final int skipBytes(int n) throws EOFException {
        if (n <= 0) {
            return 0;
        }

        long currentPosition = bufferStart + bufferPos;
        // Skips are clamped to the bytes left, so at position 90 in a 100-byte file, n = 20 skips
        // 10.
        int bytesToSkip = (int) (currentPosition + n > length ? length - currentPosition : n);
        seek(currentPosition + bytesToSkip);
        return bytesToSkip;
    }

    @Override
    public final String readLine() {
        throw new RuntimeException("Not implemented");
    }

    @Override
    public final String readUTF() {
        throw new RuntimeException("Not implemented");
    }
}
