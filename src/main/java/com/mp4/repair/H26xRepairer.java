/*
 * Rebuilds the audio and video sample lists of an MP4 track pair by scanning raw bytes between
 * startOffset and endOffset. At each position a 4-byte value is read. If audio exists and that
 * value cannot be a NAL length, the AAC decoder is tried there. Otherwise the value is taken as
 * the first length prefix of a video sample, whose NAL units are grouped by readSampleFlags. When
 * the value is not a plausible length, skipGarbage moves forward one byte at a time until
 * probeFrameRun sees a run of plausible length-prefixed units. Consecutive samples of the same
 * track share a chunk number, and each switch of track starts a new chunk.
 */
package com.mp4.repair;

import java.io.EOFException;
import java.io.IOException;
import java.util.List;

public class H26xRepairer extends TrackRepairer {

    /**
     * Picks the NAL header layout used in readSampleFlags: HEVC when true, AVC when false.
     */
    private boolean isHevc;
    /**
     * Scratch buffers for probeFrameRun, holding up to nine lengths and first payload words. They
     * are reused across probes and never cleared, so the log can show entries from an earlier
     * probe.
     */
    private final int[] frameSizes = new int[9];
    private final int[] frameFlags = new int[9];

    public H26xRepairer(boolean isHevc, RepairSource source, DataReader dataReader, long startOffset, long size, CancelSignal cancelSignal) {
        super(source, dataReader, startOffset, size, cancelSignal);
        this.isHevc = isHevc;
    }

    /**
     * Follows a chain of length prefixes from offset, jumping 4 + size bytes each time and
     * recording each size and the following 4-byte word.
     */
    private boolean probeFrameRun(long offset) throws IOException {
        boolean result = false;
        int count = 0;
        long end = endOffset;
        while (offset < end) {
            try {
                dataReader.seek(offset);
                int size = dataReader.readInt();
                if (!isPlausibleSize(size)) {
                    break;
                }

                int flags = dataReader.readInt();
                frameFlags[count] = flags;
                frameSizes[count] = size;
                count += 1;

                // The first eight entries advance the offset. A ninth plausible length means nine
                // units were chained, and the probe succeeds at once.
                if (count <= 8) {
                    offset += 4 + size;
                } else {
                    result = true;
                    break;
                }
            } catch (EOFException e) {
                // A read past the data ends the loop as if the range end had been reached, so a
                // short run at the very end can still pass the check below.
                offset = end;
            }
        }

        // Example: eight plausible units followed by a bad length gives count 8, which passes.
        // Three units that run exactly to endOffset also pass. Two units never pass.
        if (count >= 8 || offset >= end && count >= 3) {
            result = true;

            String sizes = "Frame sizes: ";
            for (int s : frameSizes) {
                sizes += " " + s;
            }
            String flags = "Frame flags: ";
            for (int f : frameFlags) {
                flags += " " + Integer.toHexString(f);
            }
            RepairLog.warn(sizes);
            RepairLog.warn(flags);
        }
        return result;
    }

    // Any of the top nine bits set is too large for a NAL length prefix.
    private boolean hasReservedBits(int value) {
        int mask = 0xff800000;
        return (value & mask) != 0;
    }

    /**
     * Accepts 1 to 3,999,999. Any value with a reserved top bit (at least 8,388,608 or negative)
     * fails here too. Values from 4,000,000 to 8,388,607 match neither test, so recoverSamples
     * treats them as garbage rather than trying them as audio.
     */
    private boolean isPlausibleSize(int size) {
        return size > 0 && size < 4000000;
    }

    /**
     * Advances one byte per step and returns the first offset where probeFrameRun succeeds, or
     * where cancellation or endOffset stops the scan. Only video runs are looked for here, so
     * audio frames inside the skipped bytes are lost.
     */
    private long skipGarbage(long position, long samplesSize, long audioDuration, long videoDuration) throws IOException {
        long initialPosition = position;
        while (!cancelSignal.isCancelled() && position < endOffset && !probeFrameRun(position)) {
            position += 1;

            // Progress is reported every 1,000,000 skipped bytes, because the search runs a full
            // probe at every single byte.
            if ((position - initialPosition) % 1000000 == 0) {
                cancelSignal.reportProgress(position - startOffset, size, samplesSize, audioDuration, videoDuration);
            }
        }

        RepairLog.warn("Skipped " + (position - initialPosition) + " bytes");
        return position;
    }

    // The sample spans the NAL units read; IDR pictures mark it as a sync sample.
    private void readSampleFlags(long offset, Sample s) throws IOException {
        int bytesRead = 0;
        // Every read is relative to the sample start, so bytesRead is both the seek offset of the
        // next unit and the final sample size.
        while (true) {
            dataReader.seek(bytesRead + offset);

            int chunkSize = dataReader.readInt();
            if (!isPlausibleSize(chunkSize)) {
                break;
            }

            // The length prefix is added before the header byte is read, so a unit that ends the
            // loop still counts toward the size.
            bytesRead += 4 + chunkSize;
            int flags = dataReader.readByte() & 0xff;

            final int hevcIdrPictureType1 = 19;
            final int hevcIdrPictureType2 = 20;
            final int hevcIdrPictureType3 = 21;
            final int hevcNalTypeMask = 0x3f;
            final int avcIdrPictureType = 5;
            final int avcNalTypeMask = 0x1f;

            if (isHevc) {
                // The HEVC unit type sits in bits 1 to 6 of the first header byte, and only the
                // first unit is examined.
                int type = flags >> 1 & hevcNalTypeMask;
                s.setSync(type == hevcIdrPictureType1 || type == hevcIdrPictureType2 || type == hevcIdrPictureType3);
            } else {
                int type = flags & avcNalTypeMask;
                // AVC types above 5 (such as SEI, SPS or PPS) are folded into the sample and the
                // next unit is read. Example: SPS of 20 bytes, PPS of 4 and IDR slice of 5000 give
                // 24 + 8 + 5004 = 5036 bytes, marked sync.
                if (type > avcIdrPictureType) {
                    continue;
                }
                s.setSync(type == avcIdrPictureType);
            }
            break;
        }
        // If a later length is implausible, the loop breaks with the units read so far and never
        // calls setSync.
        s.setSize(bytesRead);
    }

    @Override
    protected void recoverSamples() {
        RepairLog.info("Recovering H264 samples");

        long position = startOffset;

        try {
            List<Sample> audioSamplesList = null;
            if (hasAudio) {
                audioSamplesList = audioSamples.getSamples();
            }
            List<Sample> videoSamplesList = videoSamples.getSamples();

            long audioTimescale = 1;
            if (hasAudio) {
                audioTimescale = audioSamples.getTimescale();
            }
            // Chunk indices begin at -1 so that the first sample of each track increments them to
            // chunk 0.
            int audioChunkNum = -1;
            int videoChunkNum = -1;
            boolean previousIsVideo = false;
            boolean previousIsAudio = false;

            long audioDuration = 0;
            long samplesSize = 0;

            cancelSignal.reportProgress(0, size, samplesSize, 0, 0);

            while (!cancelSignal.isCancelled() && position < endOffset) {
                Sample sample = new Sample();
                sample.setOffset(position);

                dataReader.seek(position);
                int chunkSize = dataReader.readInt();
                // The audio branch is taken only when the word cannot be a NAL length and the
                // decoder accepts a frame here. readSampleAt then fills in duration and an
                // estimated size.
                if (hasAudio && hasReservedBits(chunkSize) && readSampleAt(position, sample)) {
                    if (!previousIsAudio) {
                        audioChunkNum += 1;
                        previousIsAudio = true;
                        previousIsVideo = false;
                    }
                    sample.setChunk(audioChunkNum);

                    audioDuration += sample.getDuration();
                    sample.setTrack(audioSamples);
                    audioSamplesList.add(sample);
                } else {
                    if (!isPlausibleSize(chunkSize)) {
                        RepairLog.warn("Skipping malformed data: " + Integer.toHexString(chunkSize));
                        // Clearing previousIsVideo makes the first video sample after the skipped
                        // bytes open a new chunk.
                        previousIsVideo = false;
                        position = skipGarbage(position, samplesSize, audioTimescale == 0 ? 0 : audioDuration / audioTimescale,
                                videoSamples.getTimescale() == 0 ? 0 : videoSamplesList.size() * frameDuration / videoSamples.getTimescale());
                        continue;
                    }
                    readSampleFlags(position, sample);

                    // A sample that runs past endOffset stops recovery without being added.
                    if (sample.getOffset() + sample.getSize() > endOffset) {
                        RepairLog.info("Last sample truncated");
                        return;
                    }
                    if (!previousIsVideo) {
                        videoChunkNum += 1;
                        previousIsAudio = false;
                        previousIsVideo = true;
                    }
                    sample.setChunk(videoChunkNum);
                    sample.setTrack(videoSamples);
                    videoSamplesList.add(sample);
                }

                // Audio sizes come from the decoder's bitrate estimate, not from a measured frame
                // length, so the next position depends on that estimate.
                position += sample.getSize();
                samplesSize += sample.getSize();

                // Both durations are whole seconds: audio sums its sample durations, and video
                // multiplies frame count by frameDuration.
                long audioDurationSeconds = audioTimescale == 0 ? 0 : audioDuration / audioTimescale;
                long videoDurationSeconds = videoSamples.getTimescale() == 0 ? 0 : videoSamplesList.size() * frameDuration / videoSamples.getTimescale();

                cancelSignal.reportProgress(position - startOffset, size, samplesSize, audioDurationSeconds, videoDurationSeconds);
            }
        } catch (IOException e) {
            RepairLog.info("Samples recovery interrupted by " + e.getClass().getName());
        }
    }
}
