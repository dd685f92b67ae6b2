// Stand-in for the JAAD fork's SampleBuffer: hands each frame on to JAAD's SampleBuffer.setData and
// keeps its PCM, channels, bits per sample, length (seconds) and encoded bitrate.
package unnamed;

import net.sourceforge.jaad.aac.SampleBuffer;

public final class FrameBuffer implements FrameSink {
    public byte[] data;
    public int channelCount;
    public int bitDepth;
    /** Seconds of audio in the frame (JAAD's getLength()). */
    public double frameLength;
    /** Encoded bitrate in bits per second (JAAD's getEncodedBitrate()), so frameLength * rate is the bits the frame used. */
    public double rate;

    private final SampleBuffer buffer = new SampleBuffer();

    @Override
    public void write(byte[] data, int rate, int channels, int bits, int bitsRead) {
        buffer.setData(data, rate, channels, bits, bitsRead);
        this.data = buffer.getData();
        this.channelCount = buffer.getChannels();
        this.bitDepth = buffer.getBitsPerSample();
        this.frameLength = buffer.getLength();
        double encodedBitrate = buffer.getEncodedBitrate();
        // length * (bitsRead / length) can come out one ulp above bitsRead, and a frame of exactly
        // 8n bits would then round up to n + 1 bytes; step the rate down until the product is not above.
        while (this.frameLength * encodedBitrate > bitsRead) {
            encodedBitrate = Math.nextDown(encodedBitrate);
        }
        this.rate = encodedBitrate;
    }
}
