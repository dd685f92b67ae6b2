/*
 * Drives repair of a damaged MP4 movie whose structure comes from a RepairSource. repairMovie
 * takes the movie and track boxes and derives a per-frame video duration from the existing video
 * table, then clears that table. It builds an AAC decoder from the audio esds box and calls the
 * subclass's recoverSamples, which fills both sample lists by scanning bytes in the range from
 * startOffset up to endOffset. repair then drops empty tracks and sets video frame durations: a
 * constant value, an audio-derived value, or per-group values when drift is detected. Afterwards
 * it writes durations into the mvhd, tkhd and mdhd boxes, writes each sample table, and removes
 * edit lists. Cancellation at either checkpoint makes repairMovie return null.
 */
package com.mp4.repair;

import java.io.EOFException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.logging.Level;

import audio.aac.decoder.core.AacDecodeException;
import audio.aac.decoder.core.AacDecoder;
import audio.aac.decoder.core.PcmBuffer;
import audio.aac.decoder.core.util.DecoderLogging;
import com.mp4.repair.core.box.ContainerBox;
import com.mp4.repair.core.box.DurationBox;
import com.mp4.repair.core.box.EsdsBox;
import lombok.SneakyThrows;

public abstract class TrackRepairer {
    protected final RepairSource source;
    protected final DataReader dataReader;
    protected final CancelSignal cancelSignal;

    protected ContainerBox movie;
    protected ContainerBox videoTrack;
    protected ContainerBox audioTrack;

    /**
     * endOffset is exclusive and always equals startOffset + size, set once in the constructor.
     */
    protected long startOffset;
    protected long endOffset;
    protected long size;

    protected SampleTrack videoSamples;
    protected SampleTrack audioSamples;

    /**
     * Average video sample duration in video timescale units, computed before the video sample
     * list is cleared.
     */
    protected int frameDuration;

    protected boolean hasAudio;
    protected boolean hasVideo;

    private AacDecoder decoder;
    /**
     * Output buffer reused by every decodeFrame call. configureSample reads channels, bit depth,
     * PCM data, bitrate and duration from it.
     */
    private PcmBuffer sampleInfo = new PcmBuffer();

    public TrackRepairer(RepairSource source, DataReader dataReader, long startOffset, long size, CancelSignal cancelSignal) {
        this.source = source;
        this.dataReader = dataReader;
        this.startOffset = startOffset;
        this.size = size;
        this.endOffset = startOffset + size;
        this.cancelSignal = cancelSignal;
    }

    /**
     * All values written are microseconds from trackDuration. The logs and reportVideoDuration
     * divide them to whole seconds, and mvhd gets the longer of the two tracks.
     */
    private long updateDurations() {
        DurationBox mvhdBox = (DurationBox) movie.getChild("mvhd");

        long videoOnlyDuration = 0;
        if (hasVideo) {
            videoOnlyDuration = trackDuration(videoSamples);
            RepairLog.info("Video duration: " + (videoOnlyDuration / 1000000));
        }

        long audioOnlyDuration = 0;
        if (hasAudio) {
            audioOnlyDuration = trackDuration(audioSamples);
            RepairLog.info("Audio duration: " + (audioOnlyDuration / 1000000));
        }

        long totalDuration = Math.max(audioOnlyDuration, videoOnlyDuration);

        if (hasAudio) {
            DurationBox tkhdBox = (DurationBox) audioTrack.getChild("tkhd");
            DurationBox mdhdBox = (DurationBox) audioTrack.getChild("mdia").getChild("mdhd");

            tkhdBox.setDuration(audioOnlyDuration);
            mdhdBox.setDuration(audioOnlyDuration);
        }
        if (hasVideo) {
            DurationBox tkhdBox = (DurationBox) videoTrack.getChild("tkhd");
            DurationBox mdhdBox = (DurationBox) videoTrack.getChild("mdia").getChild("mdhd");

            tkhdBox.setDuration(videoOnlyDuration);
            mdhdBox.setDuration(videoOnlyDuration);

            cancelSignal.reportVideoDuration(videoOnlyDuration / 1000000);
        }

        mvhdBox.setDuration(totalDuration);
        return totalDuration;
    }

    /**
     * Merges both tracks' samples and sorts them with SampleOrderComparator, which receives this
     * repairer. It is called only when both tracks exist.
     */
    private List<Sample> getSortedSamples() {
        List<Sample> samples = new ArrayList<>(videoSamples.getSamples().size() + audioSamples.getSamples().size());
        samples.addAll(videoSamples.getSamples());
        samples.addAll(audioSamples.getSamples());

        Collections.sort(samples, new SampleOrderComparator(this));

        return samples;
    }

    /**
     * Decodes one AAC frame from the reader's current position. A decode exception or zero-sized
     * result rejects the position.
     */
    private boolean configureSample(Sample sample) {
        try {
            decoder.decodeFrame(dataReader, sampleInfo);
        } catch (AacDecodeException e) {
            return false;
        }

        // Bits per PCM sample frame across all channels, for example 2 channels × 16 bits = 32.
        int bitsPerFrame = sampleInfo.getChannels() * sampleInfo.getBitsPerSample();
        if (bitsPerFrame == 0) {
            return false;
        }

        // PCM samples in the frame: 4096 bytes × 8 / 32 = 1024, which becomes the sample duration.
        int samplesPerFrame = sampleInfo.getData().length * 8 / bitsPerFrame;
        // The encoded size is estimated, not measured: bitrate × duration / 8, rounded up, so a
        // product of 2730 gives 342 bytes.
        int averageFrameSize = (int) Math.ceil(sampleInfo.getBitrate() * sampleInfo.getDuration() / 8.0);

        if (samplesPerFrame == 0 || averageFrameSize <= 1) {
            return false;
        }

        sample.setDuration(samplesPerFrame);
        sample.setSize(averageFrameSize);

        return true;
    }

    /**
     * Compares the sample count of the last chunk with the mean count of all earlier chunks. The
     * list must be non-empty, which removeEmptyAudio and removeEmptyVideo ensure.
     */
    private boolean isLastChunkOversized(SampleTrack track) {
        List<Sample> samples = track.getSamples();
        // Chunk numbers start at 0, so the last number plus one is the chunk count.
        int last = samples.get(samples.size() - 1).getChunk() + 1;
        if (last == 1) {
            RepairLog.info("Single chunk");
            return false;
        }
        int i = samples.size() - 1;
        int lastLen = 0;
        while (i >= 0 && samples.get(i).getChunk() == last - 1) {
            lastLen += 1;
            i -= 1;
        }
        // Example: 100 samples in 5 chunks with 60 in the last gives 40 / 4 = 10 per earlier
        // chunk, so a ratio of 6, which is above 4.
        float lastSize = 1.0f * lastLen / ((1.0f * (samples.size() - lastLen)) / (last - 1));
        RepairLog.info("Last chunk relative size: " + lastSize);
        return lastSize > 4;
    }

    // Compares accumulated audio and video timestamps (in ms) up to the last chunks;
    // a drift of more than 4 seconds means a variable frame rate.
    private boolean hasVariableFrameRate(List<Sample> samples) {
        long totalVideoDts = 0;
        long totalAudioDts = 0;
        boolean vfr = false;

        int lastVideoChunk = videoSamples.getSamples().get(videoSamples.getSamples().size() - 1).getChunk();
        int lastAudioChunk = audioSamples.getSamples().get(audioSamples.getSamples().size() - 1).getChunk();

        boolean videoSeen = false;

        for (Sample sample : samples) {
            if (sample.getTrack() == videoSamples) {
                if (sample.getChunk() == lastVideoChunk) break;
                // Integer division truncates each step: a 1024-sample audio frame at 48000 adds 21
                // ms, not 21.33, and the error accumulates.
                totalVideoDts += 1000 * sample.getDuration() / videoSamples.getTimescale();
                videoSeen = true;
                continue;
            }
            if (sample.getChunk() == lastAudioChunk) break;
            totalAudioDts += 1000 * sample.getDuration() / audioSamples.getTimescale();
            // Drift is checked only on an audio sample that follows at least one video sample
            // since the last check.
            if (!videoSeen) continue;

            if (Math.abs(totalAudioDts - totalVideoDts) > 4000) {
                RepairLog.warn("VFR detected at " + totalAudioDts);
                vfr = true;
                break;
            }
            videoSeen = false;
        }
        return vfr;
    }

    /**
     * SneakyThrows lets the checked RepairException leave this method without being declared.
     */
    @SneakyThrows
    private void repair() {
        // Empty tracks are removed first, because the duration and last-chunk steps index the last
        // sample of each list.
        removeEmptyAudio();
        removeEmptyVideo();

        if (!hasAudio && !hasVideo) {
            throw new RepairException("no samples recovered");
        }
        // Video durations must be set before updateDurations, since trackDuration sums per-sample
        // durations.
        if (hasVideo) {
            fixVideoDurations();
        }
        updateDurations();

        if (hasVideo) {
            videoSamples.writeSampleTable(videoTrack);
        }
        if (hasAudio) {
            audioSamples.writeSampleTable(audioTrack);
        }
        fixEdits();
    }

    private void removeEmptyAudio() {
        if (!hasAudio || audioSamples.getSamples().size() != 0) {
            return;
        }
        RepairLog.warn("No audio recovered, removing audio track");
        movie.getChildren().remove(audioTrack);
        hasAudio = false;
        audioSamples = null;
        audioTrack = null;
    }

    private void removeEmptyVideo() {
        if (!hasVideo || videoSamples.getSamples().size() != 0) {
            return;
        }
        RepairLog.warn("No video recovered, removing video track");
        movie.getChildren().remove(videoTrack);
        hasVideo = false;
        videoSamples = null;
        videoTrack = null;
    }

    private void fixEdits() {
        if (hasVideo && videoTrack.getChild("edts") != null) {
            videoTrack.getChildren().remove(videoTrack.getChild("edts"));
            RepairLog.info("Video EDTS fix");
        }
        if (hasAudio && audioTrack.getChild("edts") != null) {
            audioTrack.getChildren().remove(audioTrack.getChild("edts"));
            RepairLog.info("Audio EDTS fix");
        }
    }

    private void fixVideoDurations() {
        if (hasAudio) {
            // A last chunk more than four times the average is taken as a sign that the track
            // timing is unreliable, so every frame gets the averaged frameDuration.
            if (isLastChunkOversized(audioSamples) || isLastChunkOversized(videoSamples)) {
                RepairLog.info("Setting constant video frames duration");
                for (Sample sample : videoSamples.getSamples()) {
                    sample.setDuration(frameDuration);
                }

            } else {
                RepairLog.info("Setting audio based video frames duration");
                // Audio length in microseconds is shared evenly across frames and converted to
                // video timescale. Example: 10,000,000 µs, 300 frames and timescale 90000 give
                // 3000. Zero is raised to 1.
                int videoFrameDuration = (int) Math.round(trackDuration(audioSamples) / (double) videoSamples.getSamples().size() * videoSamples.getTimescale() / 1000000.0);
                if (videoFrameDuration == 0) {
                    videoFrameDuration = 1;
                }

                for (Sample sample : videoSamples.getSamples()) {
                    sample.setDuration(videoFrameDuration);
                }
            }

            // The drift check runs on the durations just assigned, and spreadAudioDurations
            // overwrites them only when drift exceeds 4 seconds.
            List<Sample> samples = getSortedSamples();

            if (hasVariableFrameRate(samples)) {
                spreadAudioDurations(samples);
            }

        } else {
            for (Sample sample : videoSamples.getSamples()) {
                sample.setDuration(frameDuration);
            }
        }
    }

    /**
     * Returns microseconds: 480000 units at timescale 48000 give 10,000,000.
     */
    private long trackDuration(SampleTrack track) {
        long duration = 0;
        for (Sample sample : track.getSamples()) {
            duration += sample.getDuration();
        }
        return 1000000L * duration / track.getTimescale();
    }

    /**
     * Collects consecutive video samples and gives each an equal share of the audio duration
     * accumulated since the previous flush.
     */
    private void spreadAudioDurations(List<Sample> samples) {
        List<Sample> videoSequence = new ArrayList<>();
        int requiredVideoDuration = 0;

        for (int i = 0; i < samples.size(); i++) {
            Sample current = samples.get(i);

            if (current.getTrack() == videoSamples) {
                videoSequence.add(current);
            }

            // A group is flushed when an audio sample arrives with audio time pending, or at the
            // final sample. The current audio sample's duration is added only afterwards, so it
            // counts toward the next group.
            if (videoSequence.size() != 0 && (current.getTrack() == audioSamples && requiredVideoDuration != 0
                    || i == samples.size() - 1)) {
                // Example: 2048 audio units at 48000 spread over 3 frames at timescale 90000 gives
                // 2048 × 90000 / 48000 / 3 = 1280. A zero result (no pending audio at the end)
                // becomes 1.
                int maxVideoDuration = (int) Math.round(1.0d * requiredVideoDuration * videoSamples.getTimescale() / audioSamples.getTimescale() / videoSequence.size());
                if (maxVideoDuration == 0) {
                    maxVideoDuration = 1;
                }
                for (Sample sample : videoSequence) {
                    sample.setDuration(maxVideoDuration);
                }
                videoSequence.clear();
                requiredVideoDuration = 0;
            }

            requiredVideoDuration = current.getTrack() == audioSamples ? requiredVideoDuration + current.getDuration() : requiredVideoDuration;
        }
    }

    public ContainerBox repairMovie() {
        RepairLog.info("Starting repair");

        movie = source.getMovie();
        videoTrack = source.getVideoTrack();
        audioTrack = source.getAudioTrack();

        // The video SampleTrack is built from the source table so computeFrameDuration can average
        // it. The list is then cleared for recoverSamples to refill.
        if (videoTrack != null) {
            hasVideo = true;
            videoSamples = new SampleTrack(videoTrack);
            computeFrameDuration();
            videoSamples.getSamples().clear();
            RepairLog.info("video frame duration: " + frameDuration);
        }
        if (audioTrack != null) {
            hasAudio = true;
            audioSamples = new SampleTrack(audioTrack, false);
            initDecoder();
        }

        // Subclasses rely on the fields above: hasAudio, both SampleTrack objects, frameDuration
        // and a ready decoder.
        recoverSamples();

        if (hasAudio) {
            RepairLog.info("Recovered " + audioSamples.getSamples().size() + " audio samples");
        }
        if (hasVideo) {
            RepairLog.info("Recovered " + videoSamples.getSamples().size() + " video samples");
        }
        // Cancellation is checked both before and after repair, and either case returns null
        // instead of a partly rebuilt movie.
        if (cancelSignal.isCancelled()) {
            RepairLog.info("RepairProcess cancelled");
            return null;
        }
        repair();

        if (cancelSignal.isCancelled()) {
            return null;
        }
        return movie;
    }

    /**
     * Positions the reader and tries to decode one audio frame there. On success the sample holds
     * its duration and estimated size.
     */
    protected boolean readSampleAt(long position, Sample sample) throws EOFException {
        dataReader.seek(position);
        return isValidSample(sample);
    }

    protected abstract void recoverSamples();

    protected void computeFrameDuration() {
        long duration = 0;

        for (Sample sample : videoSamples.getSamples()) {
            duration += sample.getDuration();
        }
        // With an empty source table the division is 0/0, giving NaN, and Math.round(NaN) is 0, so
        // the fallback below applies.
        frameDuration = (int) Math.round(1.0 * duration / videoSamples.getSamples().size());

        if (frameDuration == 0) {
            // Fallback assumes 30 frames per second: timescale 90000 gives 3000.
            frameDuration = videoSamples.getTimescale() / 30;
        }
    }

    @SneakyThrows
    protected void initDecoder() {
        try {
            decoder = new AacDecoder(getAudioConfig());
        } catch (AacDecodeException e) {
            throw new RepairException("decoder exception: " + e.getMessage(), e);
        } catch (Exception e) {
            throw new RepairException("unknown decoder exception", e);
        }
        // Lowers decoder logging to severe messages only, since failed decodes are expected at
        // every probed position.
        DecoderLogging.LOGGER.setLevel(Level.SEVERE);
    }

    /**
     * Reads the decoder configuration from mdia/minf/stbl/stsd/mp4a/esds. Any exception while
     * walking or casting that path becomes a RepairException.
     */
    protected byte[] getAudioConfig() throws RepairException {
        EsdsBox esds;
        try {
            esds = (EsdsBox)
                    (audioTrack.getChild("mdia")
                            .getChild("minf")
                            .getChild("stbl")
                            .getChild("stsd")
                            .getChild("mp4a")
                            .getChild("esds"));
        } catch (Exception e) {
            throw new RepairException("audio track info exception", e);
        }
        try {
            return esds.getDecoderConfig();
        } catch (IOException e) {
            throw new RepairException("corrupted audio ESDS", e);
        }
    }

    protected boolean isValidSample(Sample sample) {
        if (configureSample(sample)) {
            return true;
        }
        // After a failed decode the decoder is reset, so its state does not carry over to the next
        // position tried.
        decoder.reset();
        return false;
    }
}
