/*
 * Rebuilds the sample tables of an MP4 track by scanning the raw byte range from offset to end and
 * sorting it into video samples, audio frames and metadata. flush drives the scan: at each
 * position it first asks detectSampleLength whether a metadata scanner recognises the bytes, then
 * tries an audio frame, then a video sample assembled by parseSample from length-prefixed NAL
 * units (H.264 or HEVC, chosen by hevc). Consecutive samples of one kind share a chunk index, and
 * a new chunk starts whenever the kind changes or metadata or garbage intervenes. When nothing
 * matches, resyncToNextFrame walks forward byte by byte until a plausible series of NAL units,
 * metadata or audio frames appears. Progress and elapsed media time are reported to the muxer,
 * which can also cancel the scan.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class NalSampleRecoverer extends Mp4Track {

    /**
     * Scratch space for resyncToNextFrame: a series stops after its ninth unit, so nine slots hold
     * every size and header word it records.
     */
    public final int frameSizes[] = new int[9];
    public final int frameFlags[] = new int[9];
    /**
     * Selects HEVC two-byte NAL header rules instead of H.264 one-byte rules in every header
     * check.
     */
    public final boolean hevc;

    public NalSampleRecoverer(boolean hevcCodec, Mp4Box trackBox, RandomAccessBinaryReader in, long offset, long size, Mp4Muxer muxer) {
        super(trackBox, in, offset, size, muxer);
        this.hevc = hevcCodec;
    }

    @Override
    public final void flush() {
        final RandomAccessBinaryReader in = input;
        AppLog.log(1, "Recovering H264 samples");
        // Null without audio; the audio branch that adds to it is only taken when hasAudio is set.
        final List<Sample> audioSamples = hasAudio ? audioTable.samples : null;
        final ArrayList<Sample> videoSamples = videoTable.samples;
        // Without audio totalDuration stays 0, so the timescale of 1 only avoids a division by
        // zero.
        final long audioTimescale = hasAudio ? audioTable.timescale : 1;
        long videoSeconds = 0;
        long audioSeconds = 0;
        muxer.reportProgress(0, size, 0, 0, 0);
        long from = offset;
        // Starting at -1 makes the first chunk of each kind index 0.
        int videoChunk = -1;
        int audioChunk = -1;
        int metadataFound = 0;
        long totalBytes = 0;
        long totalDuration = 0;
        // Set while a run of audio or video samples is open; clearing both forces the next sample
        // into a new chunk, e.g. video, video, audio, video gives video chunks 0, 0, 1.
        int inAudioChunk = 0;
        int inVideoChunk = 0;
        while (from < end) {
            muxer.checkCancelled();
            try {
                final Sample sample = new Sample();
                sample.offset = from;

                // Metadata is tested first, so bytes a scanner claims are never parsed as media.
                int length = detectSampleLength(from);
                if (length > 0) {
                    from += length;
                    metadataFound++;
                    inAudioChunk = 0;
                    inVideoChunk = 0;
                    continue;
                }
                in.seek(from);
                int word = in.readInt();
                // A valid NAL length is below 4,000,000 (0x3D0900), which never sets any bit above
                // 0x7FFFFF, so audio is tried only where the word cannot be a video length prefix.
                if (hasAudio && ((word & ~0x7fffff) != 0) && readFrame(from, sample)) {
                    if (0 == inAudioChunk) {
                        audioChunk++;
                        inVideoChunk = 0;
                        inAudioChunk = 1;
                    }
                    sample.chunkIndex = audioChunk;
                    totalDuration += sample.duration;
                    sample.table = audioTable;
                    audioSamples.add(sample);

                } else if (isValidSampleSize(word) && parseSample(from, sample)) {
                    // A sample running past end is dropped and the scan stops rather than
                    // recording a partial frame.
                    if (from + sample.size > end) {
                        AppLog.log(1, "Last sample truncated");
                        break;
                    }

                    if (0 == inVideoChunk) {
                        videoChunk++;
                        inAudioChunk = 0;
                        inVideoChunk = 1;
                    }
                    sample.chunkIndex = videoChunk;
                    sample.table = videoTable;
                    videoSamples.add(sample);
                } else {
                    AppLog.log(4, "Skipping malformed data: " + Integer.toHexString(word) + "" + from);
                    inAudioChunk = 0;
                    inVideoChunk = 0;
                    audioSeconds = (audioTimescale == 0) ? 0 : (totalDuration / audioTimescale);
                    // Whole seconds of video so far, e.g. 300 samples × frameDuration 1000 /
                    // timescale 30000 = 10 with integer division.
                    videoSeconds = (videoTable.timescale == 0) ? 0 : (videoSamples.size() * frameDuration / videoTable.timescale);
                    // Recovery continues from wherever resync stops, which may be end.
                    from = resyncToNextFrame(from, totalBytes, audioSeconds, videoSeconds);
                    continue;
                }
                from += sample.size;

                totalBytes += sample.size;

                audioSeconds = (audioTimescale == 0) ? 0 : (totalDuration / audioTimescale);
                videoSeconds = (videoTable.timescale == 0) ? 0 : (videoSamples.size() * frameDuration / videoTable.timescale);
                muxer.reportProgress(from - offset, size, totalBytes, audioSeconds, videoSeconds);
            } catch (IOException ex) {
                AppLog.log(1, "Samples recovery interrupted by " + ex.getClass().getName());
                break;
            }
        }
        if (!scanners.isEmpty()) {
            AppLog.log(1, "Recognised " + metadataFound + " metadata samples");
        }
    }

    // Collects NAL units up to and including the first slice; a trailing AUD is added to the sample.
    public final boolean parseSample(long from, Sample sample) throws IOException {
        int length = 0;
        boolean found = false;
        boolean hasLeadingAud = false;

        while (from + length + 6 <= end) { // NAL size (4) + NAL header (2)
            input.seek(from + length);
            int frameSize = input.readInt();
            if (!isValidSampleSize(frameSize)) {
                break;
            }

            int firstByte = input.readByte() & 0xff;
            int secondByte = input.readByte() & 0xff;
            if (!isValidSliceHeader(firstByte, secondByte)) {
                return false;
            }
            if (0 == length) {
                // Only the first unit is checked; a sample that already opens with an access unit
                // delimiter takes no trailing one.
                hasLeadingAud = hevc ? (((firstByte >>> 1) & 63) == 35) : ((firstByte & 31) == 9);
            }
            // Each unit occupies its 4-byte length prefix plus its payload.
            length += frameSize + 4;
            if (hevc) {
                int nut = ((firstByte >>> 1) & 63);
                if (32 <= nut) { // non-VCL unit, keep collecting
                    continue;
                }
                sample.keyframe = (16 <= nut && nut <= 21); // IRAP
            } else {
                int unitType = firstByte & 31;
                if (unitType < 1 || unitType > 5) { // non-slice unit, keep collecting
                    continue;
                }
                sample.keyframe = (unitType == 5); // IDR slice
            }
            found = true;
            break;
        } // while

        if (found && !hasLeadingAud) {
            int audSize = 0;
            long audOffset = from + length;
            if (audOffset + 6 <= end) { // NAL size (4) + NAL header (2)
                input.seek(audOffset);
                int nalSize = input.readInt();
                // Only a complete delimiter of 2 to 4 bytes that fits before end is absorbed;
                // anything else leaves the length unchanged.
                if (nalSize >= 2 && nalSize <= 4 && (audOffset + 4 + nalSize <= end)) {
                    int firstByte = input.readByte() & 0xff;
                    int secondByte = input.readByte() & 0xff;
                    boolean isAud = hevc ? (((firstByte >>> 1) & 63) == 35) : ((firstByte & 31) == 9);
                    if (isAud && isValidSliceHeader(firstByte, secondByte)) {
                        audSize = nalSize + 4;
                    }
                }
            }
            length += audSize;
        }
        sample.size = length;
        return found;
    }

    /**
     * Accepts 1 to 3,999,999; zero, negative values and larger lengths are treated as not being a
     * NAL length.
     */
    public static boolean isValidSampleSize(int size) {
        return (size > 0 && size < 4000000);
    }

    /**
     * Scanners are tried in order and the first positive length wins; 0 means no scanner
     * recognised the bytes at from.
     */
    public final int detectSampleLength(long from) throws IOException {
        for (DataScanner reader : scanners) {
            int length = reader.scan(input, from, end);
            if (length <= 0) {
                continue;
            }
            // data skipped by a field skipper only counts when a frame follows it
            if (reader instanceof FieldSkipper) {
                // A skip reaching exactly end is accepted as is; one ending 1 to 3 bytes before
                // end is rejected because no length word fits there.
                long offset = from + length;
                if (offset < end) {
                    if (offset + 4 > end) {
                        continue;
                    }
                    input.seek(offset);
                    int frameSize = input.readInt();
                    Sample sample = new Sample();
                    try {
                        // The bytes after the skip must parse as a video sample or, when audio
                        // exists and the word cannot be a NAL length, as an audio frame.
                        if (!isValidSampleSize(frameSize) || !parseSample(offset, sample)) {
                            if (!hasAudio || (frameSize & ~0x7fffff) == 0 || !readFrame(offset, sample)) {
                                continue;
                            }
                        }
                    } catch (EOFException ex1) {
                        continue;
                    }
                }
            }
            return length;
        }
        return 0;
    }

    public final boolean isValidSliceHeader(int firstByte, int secondByte) {
        boolean result = false;
        // A set top bit (forbidden_zero_bit) rejects the header for both codecs.
        if ((firstByte & 0x80) == 0) { // forbidden_zero_bit
            if (hevc) {
                int nut = ((firstByte >>> 1) & 63);
                if (nut <= 9 || (16 <= nut && nut <= 21) || (32 <= nut && nut <= 40) || 48 <= nut) {
                    // Requires nuh_layer_id (low bit of the first byte plus top five bits of the
                    // second) to be 0 and nuh_temporal_id_plus1 (low three bits) to be nonzero.
                    return ((firstByte & 1) << (5) | (secondByte >>> 3)) == 0 && ((secondByte & 7) != 0);
                } else {
                    return false;
                }
            }
            int unitType = (firstByte & 31);
            // nal_ref_idc must be 0 for non-reference units and nonzero for parameter sets and IDR
            // slices.
            int prio = ((firstByte >>> 5) & 3);
            switch (unitType) {
                case 6: // is SEI
                case 9: // is AUD
                case 10: // is end of sequence
                case 11: // is end of stream
                case 12: // is filler data
                    result = (prio == 0);
                    break;
                case 7: // is SPS
                case 8: // is PPS
                case 5: // key-frame
                    result = (prio != 0);
                    break;
                default:
                    // Remaining types 1 to 4, 13 to 15 and 19 to 21 pass whatever their
                    // nal_ref_idc.
                    result = (1 <= unitType && unitType <= 15) || (19 <= unitType && unitType <= 21);
                    break;
            }
        }
        return result;
    }

    /**
     * Advances one byte at a time from from and returns the first offset where metadata, a run of
     * valid NAL units, a sample directly followed by metadata, or audio frames begin, or end if
     * none is found.
     */
    public final long resyncToNextFrame(long from, long totalBytes, long audioSeconds, long videoSeconds) throws IOException {
        long offset = from;
        final int kMaxFrameSeries = 8;
        RESYNC:
        while (offset < end) {
            if (detectSampleLength(offset) != 0) {
                break;
            }
            final RandomAccessBinaryReader in = input;
            final int frameSizes[] = this.frameSizes;
            final int frameFlags[] = this.frameFlags;
            {
                int index = 0;
                long next = offset;
                SYNC:
                {
                    while (next < end) {
                        try {
                            in.seek(next);
                            int frameSize = in.readInt();
                            if (!isValidSampleSize(frameSize)) {
                                break SYNC;
                            }
                            // The four bytes after the length hold the NAL header in their top two
                            // bytes.
                            int flags = in.readInt();
                            frameFlags[index] = flags;
                            if (!isValidSliceHeader(flags >>> 24, (flags >>> 16) & 0xff)) {
                                break SYNC;
                            }
                            frameSizes[index] = frameSize;

                            // Nine chained units end the series; index then exceeds the eight
                            // needed to accept it.
                            if (++index > kMaxFrameSeries) {
                                break;
                            }
                            next += frameSize + 4;
                        } catch (EOFException ex) {
                            // End of file counts as reaching end, so a short series of three or
                            // more units can still be accepted.
                            next = end;
                            break;
                        }
                    }

                    // a long enough series of frames, or a shorter one reaching the end
                    if (index >= kMaxFrameSeries || (next >= end && index >= 3)) {
                        // Logs all nine slots, so entries beyond the current series may come from
                        // earlier attempts.
                        String sizesLog = "Frame sizes: ";
                        for (int i = 0; i < frameSizes.length; i++) {
                            sizesLog = sizesLog + " " + frameSizes[i];
                        }
                        String flagsLog = "Frame flags: ";
                        for (int i = 0; i < frameFlags.length; i++) {
                            flagsLog = Formatter.format(flagsLog, " ", Integer.toHexString(frameFlags[i]));
                        }
                        AppLog.log(4, sizesLog);
                        AppLog.log(4, flagsLog);
                        break RESYNC;
                    }
                }
            }

            // a sample directly followed by recognised metadata
            if (!scanners.isEmpty()) {
                in.seek(offset);
                // Checked only when scanners exist, since without them detectSampleLength always
                // returns 0.
                if (isValidSampleSize(in.readInt())) {
                    Sample sample = new Sample();
                    boolean parsed;
                    try {
                        parsed = parseSample(offset, sample);
                    } catch (EOFException ex) {
                        parsed = false;
                    }
                    if (parsed && detectSampleLength(offset + sample.size) > 0) {
                        break;
                    }
                }
            }

            // Audio is tested last, only when the track has audio and framesFollow accepts this
            // offset.
            if (hasAudio && framesFollow(offset)) {
                break;
            }

            muxer.checkCancelled();
            offset += 1;
            long skip = offset - from;
            // Progress is reported only after every 1,000,000 skipped bytes, keeping long resyncs
            // cheap.
            if (skip % 1000000 == 0) {
                muxer.reportProgress(offset - this.offset, size, totalBytes, audioSeconds, videoSeconds);
            }
        }

        AppLog.log(4, "Skipped " + (offset - from) + " bytes from " + from);
        return offset;
    }
}
