/*
 * flush drives recovery and calls readReferenceInfo first, which reads tags and bounds from the
 * reference boxes in source through file. The walk then reads the damaged area through input. It
 * alternates findNextVideoChunk, which scans byte by byte for a known video tag, with
 * collectAudioChunks, which tries to tile a gap with audio frames. audioChunks is the hand-off:
 * collectAudioChunks fills it, and flush moves its samples into the audio table and clears it.
 * Progress and cancellation go through muxer.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Recovers the samples of a damaged MPEG4 data area: video chunks are located by the tags
 * they start with and, when audio is present, the audio chunks lying between them are collected.
 */
public final class Mp4SampleRecovery extends Mp4Track
{
    /**
     * Read at reference sample offsets by readReferenceInfo; the damaged area itself is read
     * through input.
     */
    public final RandomAccessFile file;
    /**
     * Distinct 4-byte values found at the start of reference video samples, in first-seen order;
     * findNextVideoChunk treats any of them as the start of a video chunk.
     */
    public int[] videoRefTypes = new int[0];
    /**
     * Distinct first bytes of reference audio samples. Filled only when hasAudio is set.
     */
    public byte[] audioRefTypes = new byte[0];
    /**
     * Shortest and longest recorded runs of consecutive reference audio samples sharing one chunk
     * index; the minimum bounds both the search window and the acceptance test in flush.
     */
    public int minAudioChunks;
    public int maxAudioChunks;
    /**
     * Frames from the latest collectAudioChunks call, kept even when it fails so the first-chunk
     * error can report their count; flush nulls it after moving them into the audio table.
     */
    public ArrayList audioChunks;
    /**
     * Smallest and largest reference audio sample size in bytes; a quarter of the smallest is the
     * lower limit for an accepted frame.
     */
    public int minChunkLength;
    public int maxChunkLength;
    
    public Mp4SampleRecovery(Mp4Box track, RandomAccessFile file, RandomAccessBinaryReader reader, long start, long end, Mp4Muxer ownerMuxer) {
        super(track, reader, start, end, ownerMuxer);
        this.file = file;
    }
    
    /**
     * Walks the data area from offset to end. Each step takes one video chunk and, when hasAudio is
     * set, the audio run after it. Read errors before the walk throw RepairException; read errors
     * during it end recovery and keep the samples found so far.
     */
    @Override
    public final void flush() {
        try {
            final long startOffset = this.offset;
            AppLog.log(1, "Recovering MPEG4 samples");
            
            // Read file reference info
            try {
                this.readReferenceInfo();
            } catch (IOException e) {
                throw new RepairException("reference reading error", e);
            }
            // Stays null without audio; each later use is guarded by hasAudio or by a found audio
            // run, which needs hasAudio.
            List audioSamples = null;
            if (this.hasAudio) {
                audioSamples = this.audioTable.samples;
            }
            ArrayList videoSamples = this.videoTable.samples;
            // Divisor for the reported audio progress. Without audio it is 1 and audioDuration stays
            // 0.
            long audioTimescale = this.hasAudio ? this.audioTable.timescale : 1L;
            
            int audioChunkNum = 0;
            long position = startOffset;
            long audioDuration = 0L;
            this.muxer.reportProgress(0L, this.size, 0L, 0L, 0L);
            
            try {
                // Skip frames to next video chunk
                long firstVideoStart = this.findNextVideoChunk(position);
                // Bytes before the first video tag must form a complete audio run or recovery
                // cannot start. Without audio, audioChunks is still null here, so the message
                // reports 0 frames.
                if (firstVideoStart != position) {
                    if (this.hasAudio && this.collectAudioChunks(position, firstVideoStart)) {
                        Iterator firstChunkEn = this.audioChunks.iterator();
                        
                        while (firstChunkEn.hasNext()) {
                            Sample chunk = (Sample) firstChunkEn.next();
                            // The leading run forms audio chunk 0, and audioChunkNum moves to 1
                            // after it.
                            chunk.chunkIndex = 0;
                            position += chunk.size;
                            audioDuration += chunk.duration;
                        }
                        audioSamples.addAll(this.audioChunks);
                        this.audioChunks = null;
                        ++audioChunkNum;
                    } else {
                        throw new RepairException("unknown first chunk type (audio samples:" + (this.audioChunks == null ? 0 : this.audioChunks.size()) + " min:" + this.minAudioChunks + " video pos:" + (firstVideoStart - position) + ")");
                    }
                }
            } catch (EOFException e) {
                throw new RepairException("EOF in first chunk");
            } catch (IOException e) {
                throw new RepairException("first chunk error", e);
            }
            
            int videoChunkNum = 0;
            
            while (position < this.end) {
                this.muxer.checkCancelled();
                
                long startPosition = position;
                long audioPosition = -1L;
                
                try {
                    // Searching from 54 bytes past the chunk start keeps the tag at position from
                    // matching again, so a video chunk is at least 54 bytes long unless the area
                    // ends first.
                    long videoPosition = this.findNextVideoChunk(position + 54L);
                    RandomAccessBinaryReader input = this.input;
                    if (this.hasAudio) {
                        long minAudioLength = this.minAudioChunks * this.minChunkLength;
                        
                        // Audio candidates start 4 bytes in, past the video tag that opens this
                        // chunk.
                        input.seek(startPosition += 4L);
                        
                        long maxSize = videoPosition;
                        if (videoPosition != this.end) {
                            // An audio run needs room for minAudioChunks frames of minChunkLength
                            // bytes, so closer starts are not tried; at end of data the limit is
                            // dropped. With videoPosition 10000, minAudioChunks 3 and
                            // minChunkLength 200, the last start tried is 9400.
                            maxSize = videoPosition - minAudioLength + 1L;
                        }
                        
                        while (startPosition < maxSize) {
                            input.seek(startPosition);
                            byte refType = input.readByte();
                            byte[] refTypes = this.audioRefTypes;
                            final int typeCount = refTypes.length;
                            boolean contains = false;
                            for (int index = 0; index < typeCount; ++index) {
                                if (refTypes[index] == refType) {
                                    contains = true;
                                    break;
                                }
                            }
                            // A start is accepted only if its first byte is a known audio byte,
                            // the frames reach the next video tag, and there are at least
                            // minAudioChunks of them; otherwise the scan moves one byte on.
                            if (contains && this.collectAudioChunks(startPosition, videoPosition)) {
                                if (this.audioChunks.size() >= this.minAudioChunks) {
                                    audioPosition = startPosition;
                                    break;
                                }
                            }
                            ++startPosition;
                        }
                    }
                    
                    Sample videoChunk = new Sample();
                    videoChunk.offset = position;
                    videoChunk.chunkIndex = videoChunkNum;
                    videoChunk.table = this.videoTable;
                    videoSamples.add(videoChunk);
                    
                    // With an audio run, the video chunk ends where the audio begins and the next
                    // video chunk gets a new index. Without one, it runs to the next tag and keeps
                    // the same index, so adjacent video samples share a chunk.
                    if (audioPosition > 0L) {
                        videoChunk.size = (int) (audioPosition - position);
                        position = position + videoChunk.size;
                        ++videoChunkNum;
                    } else {
                        videoChunk.size = (int) (videoPosition - position);
                        position = position + videoChunk.size;
                    }
                    
                    if (audioPosition > 0L) {
                        Iterator audioEn = this.audioChunks.iterator();
                        
                        while (audioEn.hasNext()) {
                            Sample audioChunk = (Sample) audioEn.next();
                            audioChunk.chunkIndex = audioChunkNum;
                            // The next pass starts where the run ended, at or past the next video
                            // tag.
                            position += audioChunk.size;
                            audioDuration += audioChunk.duration;
                        }
                        
                        audioSamples.addAll(this.audioChunks);
                        this.audioChunks = null;
                        ++audioChunkNum;
                    }
                    
                    long mediaLength = position - startOffset;
                    // Integer division: frameDuration 1001 with 300 video samples at timescale
                    // 30000 gives 300300 / 30000 = 10 seconds; audio seconds come the same way
                    // from the summed frame durations.
                    long audioSeconds = audioDuration / audioTimescale;
                    long videoSeconds = this.frameDuration * videoSamples.size() / this.videoTable.timescale;
                    this.muxer.reportProgress(mediaLength, this.size, mediaLength, audioSeconds, videoSeconds);
                    
                    if (position >= this.end) {
                        AppLog.log(1, "Reached file end " + position + " (" + this.end + ")");
                        break;
                    }
                } catch (IOException e) {
                    AppLog.log(1, "Samples recovery interrupted by ".concat(e.getClass().getName()));
                    break;
                }
            }
        } catch (Throwable undeclared) {
            // sneakyThrow rethrows the same object, so RepairException and any runtime or checked
            // exception leave flush unwrapped; its return value is never used.
            throw sneakyThrow(undeclared);
        }
    }
    
    /**
     * Returns the first offset at or after offset where a 4-byte read matches a videoRefTypes
     * entry, moving one byte at a time. It returns end when there is no match or a read hits EOF,
     * and without reading when offset is already at or past end.
     */
    public final long findNextVideoChunk(long offset) throws IOException {
        final long end = this.end;
        if (offset >= end) {
            return end;
        }
        RandomAccessBinaryReader input = this.input;
        input.seek(offset);
        
        while (offset < end) {
            try {
                int refTag = input.readInt();
                boolean found = false;
                int[] refTypes = this.videoRefTypes;
                final int typeCount = refTypes.length;
                
                for (int index = 0; index < typeCount; ++index) {
                    if (refTypes[index] == refTag) {
                        found = true;
                        break;
                    }
                }
                if (found) {
                    return offset;
                }
                ++offset;
                input.seek(offset);
            } catch (EOFException e) {
                AppLog.logError(4, "Data end position incorrectly set", e);
                return end;
            }
        }
        
        return offset;
    }
    
    /**
     * Learns the start bytes of video samples and, when hasAudio is set, the audio start bytes,
     * chunk-count bounds and size bounds used in the search.
     */
    public final void readReferenceInfo() throws IOException, RepairException {
        Mp4Box reference = this.source;
        RandomAccessFile f = this.file;
        
        if (this.hasAudio) {
            SampleTable referenceAudio = new SampleTable(reference.audioTrack(), true);
            // Extremes start inverted so the first sample sets both bounds; minAudioChunks still
            // at MAX_VALUE afterwards means no run was recorded.
            this.minAudioChunks = Integer.MAX_VALUE;
            this.maxAudioChunks = Integer.MIN_VALUE;
            this.minChunkLength = Integer.MAX_VALUE;
            this.maxChunkLength = Integer.MIN_VALUE;
            int lastChunkNum = 0;
            int chunkCount = 0;
            
            Iterator en = referenceAudio.samples.iterator();
            while (en.hasNext()) {
                Sample chunk = (Sample) en.next();
                f.seek(chunk.offset);
                byte refType = f.readByte();
                byte[] refTypes = this.audioRefTypes;
                boolean found = false;
                final int typeCount = refTypes.length;
                
                for (int index = 0; index < typeCount; ++index) {
                    if (refTypes[index] == refType) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    byte[] oldTypes = this.audioRefTypes;
                    // Grows the array by one slot per new value, keeping first-seen order; video
                    // tags below are added the same way.
                    refTypes = Arrays.copyOf(oldTypes, oldTypes.length + 1);
                    this.audioRefTypes = refTypes;
                    refTypes[refTypes.length - 1] = refType;
                }
                
                // Runs are counted by equal chunkIndex on consecutive samples and recorded only
                // when the index changes away from a non-zero one. For indices 1,1,1,2,2,3, the
                // runs 3 and 2 are recorded, giving min 2 and max 3.
                if (lastChunkNum == chunk.chunkIndex) {
                    ++chunkCount;
                } else {
                    if (lastChunkNum != 0) {
                        this.minAudioChunks = Math.min(chunkCount, this.minAudioChunks);
                        this.maxAudioChunks = Math.max(chunkCount, this.maxAudioChunks);
                    }
                    
                    lastChunkNum = chunk.chunkIndex;
                    chunkCount = 1;
                }
                
                this.minChunkLength = Math.min(chunk.size, this.minChunkLength);
                this.maxChunkLength = Math.max(chunk.size, this.maxChunkLength);
            }
            
            if (this.minAudioChunks == Integer.MAX_VALUE) {
                // Thrown when the index never changes away from a non-zero one, for example when
                // every reference audio sample shares one chunk index.
                throw new RepairException("no chunk length info");
            } else {
                int minChunks = this.minAudioChunks;
                int maxChunks = this.maxAudioChunks;
                int minLength = this.minChunkLength;
                int maxLength = this.maxChunkLength;
                AppLog.log(1, "audio reference info [" + minChunks + " " + maxChunks + " " + minLength + " " + maxLength + "]");
            }
        }
        
        // Video tags are learned whether or not hasAudio is set.
        SampleTable videoChunks = new SampleTable(reference.videoTrack(), true);
        Iterator videoEn = videoChunks.samples.iterator();
        
        int videoRefId;
        
        while (videoEn.hasNext()) {
            Sample videoChunk = (Sample) videoEn.next();
            f.seek(videoChunk.offset);
            // RandomAccessFile.readInt reads four bytes big-endian, so each tag is the big-endian
            // value of a sample's first four bytes.
            videoRefId = f.readInt();
            int[] types = this.videoRefTypes;
            boolean found = false;
            int[] refs = types;
            final int typeCount = types.length;
            
            for (int index = 0; index < typeCount; ++index) {
                if (refs[index] == videoRefId) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                types = this.videoRefTypes;
                refs = Arrays.copyOf(types, types.length + 1);
                this.videoRefTypes = refs;
                refs[refs.length - 1] = videoRefId;
            }
        }
        
        String refString = "video reference info [";
        int[] refTypes = this.videoRefTypes;
        final int typeCount = refTypes.length;
        
        for (int index = 0; index < typeCount; ++index) {
            videoRefId = refTypes[index];
            refString = refString + " " + String.format("%08X", videoRefId);
        }
        
        AppLog.log(1, refString + "]");
    }
    
    /**
     * Tiles the bytes from firstSamplePosition onward with frames from readFrame, storing them in
     * audioChunks. It returns true once the frames reach or pass sufficientRefPosition,
     * immediately for an empty range. It returns false on a failed read, an IOException, or a
     * frame under a quarter of minChunkLength (50 bytes when that is 200).
     */
    public final boolean collectAudioChunks(long firstSamplePosition, long sufficientRefPosition) {
        this.audioChunks = new ArrayList(this.minAudioChunks);
        Sample chunk = null;
        
        while (firstSamplePosition < sufficientRefPosition) {
            try {
                this.muxer.checkCancelled();
                chunk = new Sample();
                chunk.offset = firstSamplePosition;
                if (!this.readFrame(firstSamplePosition, chunk) || chunk.size < this.minChunkLength / 4) {
                    return false;
                }
                
                chunk.table = this.audioTable;
                this.audioChunks.add(chunk);
                firstSamplePosition += chunk.size;
            } catch (IOException e) {
                return false;
            }
        }
        
        return true;
    }
    
    // Lets checked exceptions leave the override that does not declare them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
