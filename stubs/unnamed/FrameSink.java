// Stand-in for the JAAD fork's output target (JAAD's SampleBuffer.setData signature): receives one
// decoded frame of PCM.
package unnamed;

public interface FrameSink {
    void write(byte[] data, int rate, int channels, int bits, int bitsRead);
}
