// Stand-in for the JAAD fork's frame decoder: hands each frame on to JAAD's SyntacticElements (decode,
// process through the FilterBank, sendToOutput), reading the bits straight from the LruBitCache.
package unnamed;

import net.sourceforge.jaad.aac.AACDecoderConfig;
import net.sourceforge.jaad.aac.AACException;
import net.sourceforge.jaad.aac.SampleBuffer;
import net.sourceforge.jaad.aac.syntax.IBitStream;
import net.sourceforge.jaad.aac.syntax.SyntacticElements;

public final class FrameDecoder {
    private final SyntacticElements elements;
    private final SampleBuffer output = new SampleBuffer();
    private ChannelState channelState;
    /** Bits the last decode took from the reader, byte alignment included. */
    private int bitsRead;

    /**
     * JAAD's AACDecoderConfig has no public constructor, so the config goes to JAAD as the
     * AudioSpecificConfig it stands for.
     */
    public FrameDecoder(AacConfig config) {
        try {
            this.elements = new SyntacticElements(
                    AACDecoderConfig.parseMP4DecoderSpecificInfo(audioSpecificConfig(config)));
        } catch (AACException e) {
            throw new DecoderException(e);
        }
    }

    /**
     * ISO 14496-3 AudioSpecificConfig: object type, sampling-frequency index (or 15 and the rate),
     * channel configuration, then GASpecificConfig (frameLengthFlag, dependsOnCoreCoder 0,
     * extensionFlag and, for error-resilient profiles, the resilience flags). Two bytes for AAC-LC.
     */
    static byte[] audioSpecificConfig(AacConfig config) {
        BitWriter out = new BitWriter();
        ProfileType profile = config.profile;
        // A profile of SBR names the extension; the frames carry an LC core, and JAAD decodes
        // the SBR data it finds in them (implicit signalling).
        int objectType = profile == ProfileType.AAC_SBR ? ProfileType.AAC_LC.id : profile.id;
        if (objectType >= 31) {
            out.write(31, 5);
            out.write(objectType - 32, 6);
        } else {
            out.write(objectType, 5);
        }
        if (config.sampleRate.index >= 0) {
            out.write(config.sampleRate.index, 4);
        } else {
            out.write(15, 4);
            out.write(config.sampleRate.frequency, 24);
        }
        // Values 3..9 are channel configurations 1..7. No fixed layout (2) and invalid (1) are
        // written as 15, which JAAD takes as unsupported.
        out.write(config.channels >= 3 && config.channels <= 9 ? config.channels - 2 : 15, 4);
        out.write(config.frameLength960 ? 1 : 0, 1);
        out.write(0, 1);
        boolean errorResilient = profile.profile.isErrorResilientProfile();
        out.write(errorResilient ? 1 : 0, 1);
        if (errorResilient) {
            out.write(0, 1);
            out.write(config.extFlag1 ? 1 : 0, 1);
            out.write(config.extFlag2 ? 1 : 0, 1);
            out.write(0, 1);
        }
        return out.toByteArray();
    }

    public void reset() {
        elements.startNewFrame();
    }

    public void decode(LruBitCache reader) throws AACException {
        int start = reader.missCount;
        elements.decode(new BitStreamAdapter(reader));
        bitsRead = reader.missCount - start;
    }

    public void setChannelState(ChannelState channelState) {
        this.channelState = channelState;
    }

    public void emit(FrameSink sink) throws AACException {
        elements.process(channelState.filterBank);
        elements.sendToOutput(output);
        sink.write(output.getData(), output.getSampleRate(), output.getChannels(),
                output.getBitsPerSample(), bitsRead);
    }

    /** JAAD's IBitStream over the LruBitCache, so every bit JAAD reads is counted in its missCount. */
    static final class BitStreamAdapter implements IBitStream {
        private final LruBitCache reader;

        BitStreamAdapter(LruBitCache reader) {
            this.reader = reader;
        }

        @Override
        public void destroy() {
            reset();
            reader.buffer = null;
        }

        @Override
        public void setData(byte[] data) {
            byte[] buffer = new byte[(data.length + 3) / 4 * 4];
            System.arraycopy(data, 0, buffer, 0, data.length);
            reader.source = null;
            reader.buffer = buffer;
            reset();
        }

        @Override
        public void byteAlign() {
            // Words are whole bytes from the source, so the unread bits of the word show the alignment.
            int bits = reader.hitCount & 7;
            if (bits > 0) {
                reader.skipBits(bits);
            }
        }

        @Override
        public void reset() {
            reader.maxSize = 0;
            reader.hitCount = 0;
            reader.size = 0;
            reader.missCount = 0;
        }

        @Override
        public int getPosition() {
            return reader.missCount;
        }

        @Override
        public int getBitsLeft() {
            if (reader.source != null) {
                RandomAccessBinaryReader input = (RandomAccessBinaryReader) reader.source;
                long bytesLeft = input.length - (input.bufferStart + input.bufferPos);
                return (int) Math.min(Integer.MAX_VALUE, bytesLeft * 8 + reader.hitCount);
            }
            byte[] buffer = (byte[]) reader.buffer;
            return buffer == null ? 0 : (buffer.length - reader.maxSize) * 8 + reader.hitCount;
        }

        @Override
        public int readBits(int n) {
            return reader.readBits(n);
        }

        @Override
        public int readBit() {
            return reader.readBit();
        }

        @Override
        public boolean readBool() {
            return reader.readBoolean();
        }

        @Override
        public int peekBits(int n) {
            int cached = reader.hitCount;
            if (cached >= n) {
                return reader.size >> cached - n & LruBitCache.mask(n);
            }
            int remaining = n - cached;
            int high = reader.size & LruBitCache.mask(cached);
            int next = reader.readInt(true);
            return (remaining == 32 ? 0 : high << remaining) | next >>> 32 - remaining & LruBitCache.mask(remaining);
        }

        @Override
        public int peekBit() {
            return peekBits(1);
        }

        @Override
        public void skipBits(int n) {
            reader.skipBits(n);
        }

        @Override
        public void skipBit() {
            reader.skipBit();
        }

        @Override
        public int maskBits(int n) {
            return LruBitCache.mask(n);
        }
    }

    /** MSB-first bit packer for the AudioSpecificConfig. */
    private static final class BitWriter {
        private final java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        private int current;
        private int used;

        void write(int value, int bitCount) {
            for (int i = bitCount - 1; i >= 0; i--) {
                current = current << 1 | value >>> i & 1;
                if (++used == 8) {
                    bytes.write(current);
                    current = 0;
                    used = 0;
                }
            }
        }

        byte[] toByteArray() {
            if (used > 0) {
                bytes.write(current << 8 - used);
                current = 0;
                used = 0;
            }
            return bytes.toByteArray();
        }
    }
}
