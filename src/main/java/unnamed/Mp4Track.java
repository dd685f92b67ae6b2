/*
 * Base for a track reader over the byte range offset to end (offset + size) of a random-access
 * input. Static helpers compute a sample table's duration in microseconds, judge whether the last
 * chunk is disproportionately large, and strip oversized sample-entry boxes from a box tree.
 * Instance methods fetch the audio ESDS payload and check whether consecutive frames decode at a
 * position. Frames are decoded one at a time through the shared decoder and sampleBuffer, and
 * readFrame resets the decoder after failures. Subclasses supply flush.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public abstract class Mp4Track
{
    public Box movie;
    public Box audioTrack;
    public Box videoTrack;
    public SampleTable audioTable;
    public List<DataScanner> scanners;
    public final FrameBuffer sampleBuffer;
    public boolean hasAudio;
    public boolean hasVideo;
    public SampleTable videoTable;
    public final RandomAccessBinaryReader input;
    public AacDecoder decoder;
    public final long offset;
    public final long size;
    public final long end;
    public final Mp4Muxer muxer;
    public int frameDuration;
    public final Mp4Box source;

    public Mp4Track(final Mp4Box source, final RandomAccessBinaryReader input, final long offset, final long size, final Mp4Muxer muxer) {
        // scanners starts as the shared immutable empty list, so it must be replaced rather than
        // added to.
        this.scanners = Collections.EMPTY_LIST;
        // sampleBuffer starts with no data and zero channels and depth, so it reports zero bits
        // per sample until a frame decodes.
        final FrameBuffer sampleBuffer = new FrameBuffer();
        sampleBuffer.data = new byte[0];
        sampleBuffer.channelCount = 0;
        sampleBuffer.bitDepth = 0;
        this.sampleBuffer = sampleBuffer;
        this.source = source;
        this.input = input;
        this.offset = offset;
        this.size = size;
        this.end = offset + size;
        this.muxer = muxer;
    }

    /**
     * Sums sample durations in timescale units and converts the total to microseconds with integer
     * division. For example, 3 samples of 1024 at timescale 44100 give 3072 * 1000000 / 44100 =
     * 69659. A zero timescale throws ArithmeticException.
     */
    public static long trackDuration(final SampleTable sampleTable) {
        final ArrayList samples = sampleTable.samples;
        final int size = samples.size();
        long n = 0L;
        int i = 0;
        while (i < size) {
            final Object entry = samples.get(i);
            i++;
            n += (long)((Sample)entry).duration;
        }
        return n * 1000000L / sampleTable.timescale;
    }

    /**
     * Chunk indices start at 0, so lastChunk is the number of earlier chunks. For example, 100 samples
     * whose last chunk (index 4) holds 60 give 60 / (40 / 4) = 6, which is over 4, so this returns
     * true. An empty sample list throws.
     */
    public static boolean isLastChunkOversized(final SampleTable sampleTable) {
        final ArrayList samples = sampleTable.samples;
        final int lastChunk = ((Sample)samples.get(samples.size() - 1)).chunkIndex;
        // When the last sample sits in chunk 0, there is only one chunk and no earlier chunks to
        // compare against.
        if (lastChunk + 1 == 1) {
            AppLog.log(1, "Single chunk");
            return false;
        }
        int size = samples.size() - 1;
        int lastLen = 0;
        for (; size >= 0 && ((Sample)samples.get(size)).chunkIndex == lastChunk; size--) {
            ++lastLen;
        }
        final float relativeSize = lastLen / ((float)(samples.size() - lastLen) / lastChunk);
        AppLog.log(1, "Last chunk relative size: " + relativeSize);
        return relativeSize > 4.0f;
    }

    /**
     * Walks the tree depth first and removes matches through the iterator, so the child list is
     * not changed behind it. Removed boxes are not descended into.
     */
    public static void removeOversizedAtoms(final Box box) {
        if (box.children() != null) {
            final Iterator iterator = ((ArrayList)box.children()).iterator();
            while (iterator.hasNext()) {
                final Box child = (Box)iterator.next();
                if (child instanceof SampleEntryBox && ((SampleEntryBox)child).oversized) {
                    AppLog.log(4, "Removing " + child.type + " atom: content too large (" + child.contentSize() + " B)");
                    iterator.remove();
                }
                else {
                    removeOversizedAtoms(child);
                }
            }
        }
    }

    public abstract void flush();

    /**
     * Looks up mdia/minf/stbl/stsd/mp4a/esds from audioTrack. Any exception along that path,
     * including one from a null audioTrack, becomes a RepairException.
     */
    public final byte[] getAudioEsds() throws RepairException {
        EsdsBox esds;
        try {
            esds = (EsdsBox)this.audioTrack.find("mdia").find("minf").find("stbl").find("stsd").find("mp4a").find("esds");
        }
        catch (Exception ex) {
            throw new RepairException("audio track info exception", ex);
        }
        try {
            // content() can throw IOException without declaring it.
            if (false) {
                throw (IOException)null;
            }
            return esds.content();
        }
        catch (IOException ex) {
            throw new RepairException("corrupted audio ESDS", ex);
        }
    }

    /** Whether three frames follow each other from offset (fewer when they reach the end). */
    public final boolean framesFollow(final long offset) throws IOException {
        final Sample frame = new Sample();
        long frameOffset = offset;
        for (int frames = 0; frames < 3; frames++) {
            if (frameOffset >= end) {
                return frames > 0;
            }
            input.seek(frameOffset);
            int word = input.readInt();
            // A position is rejected before decoding if the top three bits of its first int exceed
            // 1, or if no bits above the low 23 are set.
            if ((word >>> 29) > 1 || (word & ~0x7fffff) == 0 || !readFrame(frameOffset, frame)) {
                return false;
            }
            // frame.size is set by readFrame, so the next check starts where this frame ends.
            frameOffset += frame.size;
        }
        return true;
    }

    /**
     * Seeks to position, decodes one frame and fills sample. It returns false and resets the decoder
     * after a decode error or an empty result.
     */
    public final boolean readFrame(final long position, final Sample sample) throws EOFException {
        final RandomAccessBinaryReader input = this.input;
        input.seek(position);
        final FrameBuffer sampleBuffer = this.sampleBuffer;
        decode: {
            try {
                final AacDecoder decoder = this.decoder;
                final LruBitCache bitReader = decoder.bitReader;
                // Points the bit reader at input and clears its buffer and counters, so no state
                // from a previous frame carries into this decode.
                bitReader.buffer = null;
                bitReader.source = input;
                bitReader.maxSize = 0;
                bitReader.hitCount = 0;
                bitReader.size = 0;
                bitReader.missCount = 0;
                try {
                    decoder.decodeFrame(sampleBuffer);
                }
                catch (DecoderException ex) {
                    // A truncated frame is only logged, and the size checks still run. Any other
                    // DecoderException leaves through the outer catch to the reset path.
                    if (!ex.truncated) {
                        throw ex;
                    }
                    LibraryLogger.LOGGER.warning("unexpected end of frame");
                }
            }
            catch (DecoderException ex2) {
                break decode;
            }
            final int bitsPerSample = sampleBuffer.channelCount * sampleBuffer.bitDepth;
            if (bitsPerSample != 0) {
                // count is the number of samples across all channels' bits; for example, 4096
                // bytes of 16-bit stereo give 4096 * 8 / 32 = 1024.
                final int count = sampleBuffer.data.length * 8 / bitsPerSample;
                // Rounds up after dividing by 8; for example, frameLength 100 and rate 15 give
                // ceil(187.5) = 188.
                final int bytes = (int)Math.ceil(sampleBuffer.frameLength * sampleBuffer.rate / 8.0);
                if (count != 0 && bytes > 1) {
                    sample.duration = count;
                    sample.size = bytes;
                    return true;
                }
            }
        }
        final AacDecoder decoder = this.decoder;
        // A fresh FrameDecoder from the same config drops the failed frame's state before the next
        // call.
        decoder.frameDecoder = new FrameDecoder(decoder.config);
        return false;
    }
}
