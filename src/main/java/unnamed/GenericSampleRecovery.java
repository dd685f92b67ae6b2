package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.util.List;

/**
 * Recovers the samples of a data area whose reference has no video track: AAC frames, read one
 * after another, and data that the DataScanners in scanners recognise. Bytes that are neither are
 * skipped until three frames follow each other again.
 */
public final class GenericSampleRecovery extends Mp4Track {

    public GenericSampleRecovery(Mp4Box source, RandomAccessBinaryReader input, int offset, long size, Mp4Muxer muxer) {
        super(source, input, offset, size, muxer);
    }

    @Override
    public final void flush() {
        AppLog.log(1, "Recovering audio samples");
        // hasAudio marks an audio track; without one there is nothing to look for.
        if (!hasAudio) {
            AppLog.log(4, "No audio track in reference");
            return;
        }
        final RandomAccessBinaryReader in = input;
        final List<Sample> audioSamples = audioTable.samples;
        final long timescale = audioTable.timescale;
        muxer.reportProgress(0, size, 0, 0, 0);
        long from = offset;
        int chunk = -1;
        boolean inChunk = false;
        int metadataFound = 0;
        long totalBytes = 0;
        long totalDuration = 0;
        while (from < end) {
            muxer.checkCancelled();
            try {
                int length = detectSampleLength(from);
                if (length > 0) {
                    from += length;
                    metadataFound++;
                    inChunk = false;
                    continue;
                }
                final Sample sample = new Sample();
                sample.offset = from;
                in.seek(from);
                int word = in.readInt();
                long audioSeconds = (timescale == 0) ? 0 : (totalDuration / timescale);
                if ((word & ~0x7fffff) == 0 || !readFrame(from, sample)) {
                    AppLog.log(4, "Skipping malformed data: " + Integer.toHexString(word) + " at " + from);
                    inChunk = false;
                    from = resyncToNextFrame(from, totalBytes, audioSeconds);
                    continue;
                }
                if (from + sample.size > end) {
                    AppLog.log(1, "Last sample truncated");
                    break;
                }
                // a run of frames with nothing between them is one chunk
                if (!inChunk) {
                    chunk++;
                    inChunk = true;
                }
                sample.chunkIndex = chunk;
                sample.table = audioTable;
                audioSamples.add(sample);
                totalDuration += sample.duration;
                from += sample.size;
                totalBytes += sample.size;
                audioSeconds = (timescale == 0) ? 0 : (totalDuration / timescale);
                muxer.reportProgress(from - offset, size, totalBytes, audioSeconds, 0);
            } catch (IOException ex) {
                AppLog.log(1, "Samples recovery interrupted by " + ex.getClass().getName());
                break;
            }
        }
        if (!scanners.isEmpty()) {
            AppLog.log(1, "Recognised " + metadataFound + " metadata samples");
        }
    }

    public final int detectSampleLength(long from) throws IOException {
        for (DataScanner scanner : scanners) {
            int length = scanner.scan(input, from, end);
            if (length <= 0) {
                continue;
            }
            // data skipped by a field skipper only counts when a frame or the end follows it
            if (scanner instanceof FieldSkipper) {
                long next = from + length;
                if (next < end) {
                    if (next + 4 > end) {
                        continue;
                    }
                    input.seek(next);
                    int word = input.readInt();
                    try {
                        if ((word & ~0x7fffff) == 0 || !readFrame(next, new Sample())) {
                            continue;
                        }
                    } catch (EOFException ex) {
                        continue;
                    }
                }
            }
            return length;
        }
        return 0;
    }

    // Moves on byte by byte until recognised data or three frames in a row (fewer when they reach end).
    public final long resyncToNextFrame(long from, long totalBytes, long audioSeconds) throws IOException {
        long offset = from;
        while (offset < end) {
            if (detectSampleLength(offset) != 0) {
                break;
            }
            if (framesFollow(offset)) {
                break;
            }
            muxer.checkCancelled();
            offset += 1;
            if ((offset - from) % 1000000 == 0) {
                muxer.reportProgress(offset - this.offset, size, totalBytes, audioSeconds, 0);
            }
        }
        AppLog.log(4, "Skipped " + (offset - from) + " bytes from " + from);
        return offset;
    }
}
