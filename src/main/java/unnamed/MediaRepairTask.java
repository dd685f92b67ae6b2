package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.Uri;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.logging.Level;

/**
 * One coroutine body serving six kinds of work, selected by stateIndex 0 to 5. The captured
 * argument must be of the type that branch casts it to.
 */
public final class MediaRepairTask extends SuspendLambda implements Function2 {

    public final int stateIndex;

    public final Object capturedArg;

    public MediaRepairTask(Object arg, Continuation cont, int index) {
        super(2, cont);
        stateIndex = index;
        capturedArg = arg;
    }

    @Override
    public final Object invoke(Object scope, Object cont) {
        int index = stateIndex;
        Unit result = Unit.INSTANCE;
        switch (index) {
            case 0: {
                CoroutineScope s = (CoroutineScope) scope;
                MediaRepairTask task = (MediaRepairTask) l((Continuation) cont, s);
                task.invokeSuspend(result);
                return result;
            }
            case 1: {
                CoroutineScope2 s = (CoroutineScope2) scope;
                MediaRepairTask task = (MediaRepairTask) l((Continuation) cont, s);
                task.invokeSuspend(result);
                return result;
            }
            case 2: {
                CoroutineScope s = (CoroutineScope) scope;
                MediaRepairTask task = (MediaRepairTask) l((Continuation) cont, s);
                return task.invokeSuspend(result);
            }
            case 3: {
                CoroutineScope s = (CoroutineScope) scope;
                MediaRepairTask task = (MediaRepairTask) l((Continuation) cont, s);
                return task.invokeSuspend(result);
            }
            case 4: {
                Config s = (Config) scope;
                MediaRepairTask task = (MediaRepairTask) l((Continuation) cont, s);
                return task.invokeSuspend(result);
            }
            default: {
                CoroutineScope s = (CoroutineScope) scope;
                MediaRepairTask task = (MediaRepairTask) l((Continuation) cont, s);
                task.invokeSuspend(result);
                return result;
            }
        }
    }

    @Override
    public final Continuation l(Continuation cont, Object scope) {
        int index = stateIndex;
        Object arg = capturedArg;
        switch (index) {
            case 0:
                return new MediaRepairTask((Task) arg, cont, 0);
            case 1:
                return new MediaRepairTask((Counter) arg, cont, 1);
            case 2:
                return new MediaRepairTask((Mp4Muxer) arg, cont, 2);
            case 3:
                return new MediaRepairTask((PackageScanner) arg, cont, 3);
            case 4:
                return new MediaRepairTask((Config) arg, cont, 4);
            default:
                return new MediaRepairTask((Stoppable) arg, cont, 5);
        }
    }

    @Override
    public final Object invokeSuspend(Object input) {
        try {
            int index = stateIndex;
            boolean flag = true;
            Unit result = Unit.INSTANCE;
            Object arg = capturedArg;
            switch (index) {
                case 0: {
                    c73.F(input);
                    Task task = (Task) arg;
                    task.run();
                    return result;
                }
                case 1: {
                    c73.F(input);
                    Counter counter = (Counter) arg;
                    // Atomic increment, so concurrent runs do not lose counts.
                    counter.count.incrementAndGet();
                    return result;
                }
                case 2: {
                    c73.F(input);
                    Mp4Muxer muxer = (Mp4Muxer) arg;
                    Context context = muxer.context;
                    long duration = muxer.duration;
                    MediaSource source = muxer.sourceUri;
                    File target = muxer.targetFile;
                    MediaFileHandler handler = muxer.trackInfo;
                    // A null codec means no video track was found, and GenericSampleRecovery
                    // handles the audio alone.
                    String codec = MediaFileHandler.typeOf(handler.findMediaTrack());
                    AnalyticsLogger logger = muxer.callback;
                    String label = (codec == null) ? "audio only" : codec;
                    logger.logEvent(0L, "stats", "codec", label);
                    // A source file's size is logged here. finished then keeps the target size
                    // from also being logged below.
                    File file = source.file;
                    if (file != null) {
                        logger.logSize(file.length());
                        muxer.finished = true;
                    }
                    // The copy into the target runs only when hasVideo is false; otherwise the
                    // target is opened as it already stands.
                    if (!muxer.hasVideo) {
                        // Bytes reserved at the head of the target. The factor is at least 0.005
                        // and the result at least 131072. Example with the ratio at its 0.005
                        // floor and duration 100,000,000: 100,000,000 * 0.005 * 1.5 = 750,000.
                        int startPos = Math.max((int) (duration
                                * Math.max(handler.findBox("moov").size() / handler.findMediaData().size(), 0.005)
                                * 1.5), 131072);
                        // With audio the reserve doubles, capped at 10,000,000. The 750,000 above
                        // becomes 1,500,000.
                        if (muxer.hasAudio) {
                            muxer.trackIndex = Math.min(startPos * 2, 10000000);
                        } else {
                            muxer.trackIndex = Math.min(startPos, 10000000);
                        }
                        long offset = muxer.timescale;
                        ProgressReporter progress = muxer.progress;
                        long startNs = System.nanoTime();
                        // started is cleared only when the copy step finishes without throwing.
                        muxer.started = true;
                        // Set once the direct file copy succeeded; otherwise the content resolver is used
                        boolean copied = false;
                        if (source.file != null) {
                            FileChannel srcChannel = null;
                            FileChannel dstChannel = null;
                            try {
                                File sourceFile = source.file;
                                srcChannel = new FileInputStream(sourceFile).getChannel();
                                dstChannel = new FileOutputStream(target).getChannel();
                                progress.update(0L, duration);
                                // Writing one byte at trackIndex - 1 grows the target to
                                // trackIndex bytes before anything is copied.
                                // FileChannel.transferFrom transfers nothing at a position beyond
                                // the current file size, so without this the first chunk would be
                                // dropped. trackIndex is at least 131072 here.
                                ByteBuffer testByte = ByteBuffer.allocate(1);
                                dstChannel.position(muxer.trackIndex - 1);
                                dstChannel.write(testByte);
                                // transferFrom reads from the source channel's own position and
                                // advances it, so the source is positioned once here.
                                srcChannel.position(offset);
                                long start = muxer.trackIndex;
                                // start + duration is the end offset of the copied data in the
                                // target. The channel transfer is used only while that stays below
                                // Integer.MAX_VALUE.
                                if (start + duration < 2147483647L) {
                                    long transferred = 0L;
                                    while (transferred < duration) {
                                        muxer.checkCancelled();
                                        long chunkSize = Math.min(duration - transferred, 131072L);
                                        long pos = transferred + muxer.trackIndex;
                                        transferred += dstChannel.transferFrom(srcChannel, pos, chunkSize);
                                        progress.update(transferred, duration);
                                    }
                                } else {
                                    // Outputs reaching Integer.MAX_VALUE are copied through a buffer
                                    dstChannel.position(start);
                                    ByteBuffer buf = ByteBuffer.allocate(131072);
                                    ((Buffer) buf).position(buf.remaining());
                                    long totalCopied = 0L;
                                    while (totalCopied < duration) {
                                        muxer.checkCancelled();
                                        // The buffer is refilled only when fully drained, so a
                                        // partial write resumes from where it stopped.
                                        if (buf.remaining() == 0) {
                                            ((Buffer) buf).clear();
                                            srcChannel.read(buf);
                                            ((Buffer) buf).flip();
                                        }
                                        totalCopied += (long) dstChannel.write(buf);
                                        progress.update(totalCopied, duration);
                                    }
                                }
                                // Reached only after the whole loop. Any other exception leaves
                                // this false, and the stream path below rewrites the target from
                                // the start.
                                copied = true;
                            } catch (Exception err) {
                                // Cancellation propagates instead of falling back to the stream
                                // copy.
                                if (err instanceof CancellationException) {
                                    throw err;
                                }
                                AppLog.logError(4, "Error copying file", err);
                            } finally {
                                IoUtils.closeQuietly(srcChannel);
                                IoUtils.closeQuietly(dstChannel);
                            }
                        }
                        // Also taken when the source has no file, so every copy ends with data
                        // placed after trackIndex bytes.
                        if (!copied) {
                            InputStream inStream = null;
                            BufferedOutputStream outStream = null;
                            try {
                                ContentResolver resolver = context.getContentResolver();
                                Uri uri = source.uri;
                                inStream = resolver.openInputStream(uri);
                                FileOutputStream fos = new FileOutputStream(target);
                                outStream = new BufferedOutputStream(fos);
                                if (inStream == null) {
                                    throw new RepairException("Can't ope input stream from uri");
                                }
                                long skipped;
                                // skip may return fewer bytes than asked, so this loops until
                                // offset is reached. A zero return stops skipping early, and
                                // copying then begins before offset.
                                for (long totalSkipped = 0L; totalSkipped < offset; totalSkipped += skipped) {
                                    skipped = inStream.skip(offset - totalSkipped);
                                    if (skipped == 0L) {
                                        break;
                                    }
                                }
                                // Writes trackIndex zero bytes so the data lands at the same
                                // offset as in the channel path. For 1,500,000 this is 366 full
                                // 4096-byte chunks plus 864 bytes.
                                int padding = muxer.trackIndex;
                                if (padding != 0) {
                                    byte[] dummy = new byte[4096];
                                    int chunk;
                                    for (int written = 0; written < padding; written += chunk) {
                                        chunk = Math.min(padding - written, 4096);
                                        outStream.write(dummy, 0, chunk);
                                    }
                                }
                                byte[] array2 = new byte[4096];
                                long totalWritten = 0L;
                                while (true) {
                                    // Input is read to its end. Once duration bytes are written,
                                    // writeLen is 0 and further input is read and discarded.
                                    int bytesRead = inStream.read(array2);
                                    if (bytesRead == -1) {
                                        break;
                                    }
                                    muxer.checkCancelled();
                                    int writeLen = (int) Math.min(duration - totalWritten, bytesRead);
                                    outStream.write(array2, 0, writeLen);
                                    totalWritten += (long) writeLen;
                                    progress.update(totalWritten, duration);
                                }
                            } catch (IOException ioEx) {
                                // The message prefers the cause's text, but the wrapped exception
                                // is still the IOException.
                                Throwable causeOrSelf = ioEx.getCause();
                                Throwable errorThrowable = (causeOrSelf == null) ? ioEx : causeOrSelf;
                                String errorMsg = "io copy error - " + errorThrowable.getMessage();
                                throw new RepairException(errorMsg, ioEx);
                            } finally {
                                IoUtils.closeQuietly(inStream);
                                IoUtils.closeQuietly(outStream);
                            }
                        }
                        muxer.started = false;
                        AppLog.log(3, "File copied in " + (System.nanoTime() - startNs) / 1000000L + "ms");
                    }
                    if (!muxer.finished) {
                        logger.logSize(target.length());
                    }
                    try {
                        muxer.muxerState = new RandomAccessBinaryReader(target);
                    } catch (IOException ioEx) {
                        throw new RepairException("can't open input file", ioEx);
                    }
                    long startMs = System.nanoTime();
                    Mp4Track recovery;
                    if (codec != null) {
                        // The codec picks the recoverer: avc1 and hev1/hvc1 differ only in the
                        // boolean, mp4v needs the reference file, and any other codec fails the
                        // repair.
                        switch (codec) {
                            case "avc1":
                                recovery = new NalSampleRecoverer(false, muxer.trackInfo, muxer.muxerState,
                                        muxer.trackIndex, muxer.duration, muxer);
                                break;
                            case "hev1":
                            case "hvc1":
                                recovery = new NalSampleRecoverer(true, muxer.trackInfo, muxer.muxerState,
                                        muxer.trackIndex, muxer.duration, muxer);
                                break;
                            case "mp4v": {
                                MediaFileHandler referenceHandler = muxer.trackInfo;
                                RandomAccessFile raFile;
                                try {
                                    // The mp4v path opens the reference file read-write. If it is
                                    // absent or cannot be opened, the reference is copied into the
                                    // external cache and that copy is opened. tempFile records the
                                    // copy.
                                    File referenceFile = muxer.referenceUri.file;
                                    raFile = null;
                                    if (referenceFile != null) {
                                        try {
                                            raFile = new RandomAccessFile(referenceFile, "rw");
                                        } catch (Exception ex) {
                                            // fall back to a cached copy of the reference
                                        }
                                    }
                                    if (raFile == null) {
                                        File tmpDir = context.getExternalCacheDir();
                                        File tmpFile = new File(tmpDir, "video_repair_reference.mp4");
                                        muxer.tempFile = tmpFile;
                                        muxer.copyReferenceTo(tmpFile);
                                        raFile = new RandomAccessFile(tmpFile, "rw");
                                    }
                                    muxer.outputFile = raFile;
                                } catch (FileNotFoundException fnfe) {
                                    throw new RepairException("can't open reference file", fnfe);
                                }
                                recovery = new Mp4SampleRecovery(referenceHandler, raFile, muxer.muxerState,
                                        muxer.trackIndex, muxer.duration, muxer);
                                break;
                            }
                            default: {
                                String msg = "Unexpected video codec: ".concat(codec);
                                throw new RepairException(msg);
                            }
                        }
                    } else {
                        recovery = new GenericSampleRecovery(muxer.trackInfo, muxer.muxerState, muxer.trackIndex,
                                muxer.duration, muxer);
                    }
                    AppLog.log(3, "Samples recovered in " + (System.nanoTime() - startMs) / 1000000L + "ms");
                    AppLog.log(1, "Starting repair");
                    MediaFileHandler trackSource = recovery.source;
                    recovery.rootAtom = trackSource.findBox("moov");
                    recovery.mediaAtom = trackSource.findMediaTrack();
                    recovery.trackAtom = trackSource.findAudioTrack();
                    // The mean sample duration of the original video table becomes chunkCount. The
                    // table is then emptied, so only samples found by flush are counted. Example:
                    // 300 samples summing to 150,150 give 500.5, which rounds to 501.
                    Box videoAtom = recovery.mediaAtom;
                    if (videoAtom != null) {
                        recovery.ended = true;
                        ArrayList sampleStates = (recovery.nextChunk = new SampleTable(videoAtom, true)).samples;
                        int stateCount = sampleStates.size();
                        long totalDur = 0L;
                        int stateIdx = 0;
                        while (stateIdx < stateCount) {
                            Object next = sampleStates.get(stateIdx);
                            stateIdx++;
                            totalDur += (long) ((Sample) next).duration;
                        }
                        if ((recovery.chunkCount = (int) Math.round(
                                (double) totalDur / recovery.nextChunk.samples.size())) == 0) {
                            // With no samples, 0.0 / 0 is NaN and Math.round gives 0. The fallback
                            // is then timescale / 30, for example 3000 at 90000.
                            recovery.chunkCount = recovery.nextChunk.timescale / 30;
                        }
                        recovery.nextChunk.samples.clear();
                        AppLog.log(1, "video frame duration: " + recovery.chunkCount);
                    }
                    Box audioAtom = recovery.trackAtom;
                    if (audioAtom != null) {
                        // eof marks an audio track and ended a video track; the code below tests
                        // these flags, not the boxes.
                        recovery.eof = true;
                        recovery.currentChunk = new SampleTable(audioAtom, false);
                        try {
                            recovery.decoder = new AacDecoder(recovery.getAudioEsds());
                        } catch (DecoderException decEx) {
                            String msg = "decoder exception: " + decEx.getMessage();
                            throw new RepairException(msg, decEx);
                        } catch (Exception decEx) {
                            throw new RepairException("unknown decoder exception", decEx);
                        }
                        // The logger is lowered to SEVERE only when an audio track exists.
                        LibraryLogger.logger.setLevel(Level.SEVERE);
                    }
                    // Every trak other than the chosen video and audio tracks is detached from
                    // moov. Iterator.remove avoids a ConcurrentModificationException; the removed
                    // boxes are kept for the metadata checks below.
                    ArrayList atomsToRemove = new ArrayList<>();
                    Iterator atomIter = ((ArrayList) recovery.rootAtom.getChildren()).iterator();
                    while (atomIter.hasNext()) {
                        Box box2 = (Box) atomIter.next();
                        if (box2.type.equals("trak") && box2 != recovery.mediaAtom && box2 != recovery.trackAtom) {
                            AppLog.log(1, "Removing " + MediaFileHandler.typeOf(box2) + " track");
                            atomsToRemove.add(box2);
                            atomIter.remove();
                        }
                    }
                    ArrayList recoveryTracks = new ArrayList<>();
                    if (!atomsToRemove.isEmpty()) {
                        int removedCount = atomsToRemove.size();
                        int removedIdx = 0;
                        // The labeled break stops at the first "application/meta" match, so at
                        // most one MetadataTrack is added.
                        metaScan:
                        while (removedIdx < removedCount) {
                            Object metaObj = atomsToRemove.get(removedIdx);
                            removedIdx++;
                            Box metaBox = (Box) metaObj;
                            if (!o41.n(MediaFileHandler.typeOf(metaBox), "mett")) {
                                continue;
                            }
                            Box mdiaMatch = metaBox.findChild("mdia");
                            Box minfMatch;
                            Box stblMatch;
                            Box stsdMatch;
                            List stsdChildren;
                            Box firstChild;
                            if (mdiaMatch != null && (minfMatch = mdiaMatch.findChild("minf")) != null
                                    && (stblMatch = minfMatch.findChild("stbl")) != null
                                    && (stsdMatch = stblMatch.findChild("stsd")) != null
                                    && (stsdChildren = stsdMatch.getChildren()) != null) {
                                firstChild = (Box) tw.l0(stsdChildren);
                            } else {
                                firstChild = null;
                            }
                            SampleEntryBox entryBox;
                            if (firstChild instanceof SampleEntryBox) {
                                entryBox = (SampleEntryBox) firstChild;
                            } else {
                                entryBox = null;
                            }
                            if (entryBox == null) {
                                continue;
                            }
                            byte[] entryData = entryBox.data;
                            if (entryData == null) {
                                continue;
                            }
                            Charset charset = dv.b;
                            // Sample-entry bytes are decoded with charset dv.b and split on NUL
                            // characters. Each part is compared after its leading control
                            // characters are stripped.
                            List entryParts = uu2.t0(new String(entryData, charset),
                                    String.valueOf((new char[]{'\0'})[0]));
                            if (entryParts.isEmpty()) {
                                continue;
                            }
                            for (String part : (List<String>) entryParts) {
                                int partLen = part.length();
                                int pos = 0;
                                // skip leading control characters
                                while (pos < partLen && part.charAt(pos) < ' ') {
                                    pos++;
                                }
                                CharSequence stripped = pos < partLen ? part.subSequence(pos, part.length()) : "";
                                if (o41.n(stripped.toString(), "application/meta")) {
                                    recoveryTracks.add(new MetadataTrack());
                                    break metaScan;
                                }
                            }
                        }
                    }
                    // This pass is independent of the one above and looks at every removed track,
                    // including ones already matched there.
                    ArrayList knownTags = new ArrayList<>();
                    int removedCount2 = atomsToRemove.size();
                    int knownIdx = 0;
                    while (knownIdx < removedCount2) {
                        Object knownObj = atomsToRemove.get(knownIdx);
                        knownIdx++;
                        Box knownBox = (Box) knownObj;
                        if (FieldSkipper.KNOWN_TAGS.contains(MediaFileHandler.typeOf(knownBox))) {
                            knownTags.add(knownObj);
                        }
                    }
                    ArrayList sampleLists = new ArrayList<>();
                    int knownCount = knownTags.size();
                    int knownIdx2 = 0;
                    while (knownIdx2 < knownCount) {
                        Object knownObj2 = knownTags.get(knownIdx2);
                        knownIdx2++;
                        Box knownBox2 = (Box) knownObj2;
                        ArrayList sampleIndices;
                        // A malformed table is logged and that track is skipped instead of failing
                        // the repair. Empty index lists are skipped as well.
                        try {
                            ArrayList samples2 = new SampleTable(knownBox2, true).samples;
                            sampleIndices = new ArrayList<>(uw.b0(samples2, 10));
                            int sampleCount = samples2.size();
                            int sampleIdx = 0;
                            while (sampleIdx < sampleCount) {
                                Object sampleObj = samples2.get(sampleIdx);
                                sampleIdx++;
                                sampleIndices.add(Integer.valueOf(((Sample) sampleObj).index));
                            }
                        } catch (RuntimeException runEx) {
                            AppLog.logError(4, "Can't read metadata track samples", runEx);
                            sampleIndices = null;
                        }
                        if (sampleIndices == null || sampleIndices.isEmpty()) {
                            sampleIndices = null;
                        }
                        if (sampleIndices != null) {
                            sampleLists.add(sampleIndices);
                        }
                    }
                    if (!sampleLists.isEmpty()) {
                        Iterator firstTrackIter = sampleLists.iterator();
                        if (!firstTrackIter.hasNext()) {
                            pl0.j();
                            return null;
                        }
                        // smallest last sample index over all metadata tracks
                        int metaEnd = ((Number) tw.s0((List) firstTrackIter.next())).intValue();
                        while (firstTrackIter.hasNext()) {
                            int lastNextIndex = ((Number) tw.s0((List) firstTrackIter.next())).intValue();
                            if (metaEnd > lastNextIndex) {
                                metaEnd = lastNextIndex;
                            }
                        }
                        // Sum over tracks of each track's largest sample index, capped at
                        // 1,048,576. Example: lists [4, 9, 7] and [12, 3] give 9 + 12 = 21.
                        int listCount = sampleLists.size();
                        int maxSum = 0;
                        int listIdx = 0;
                        while (listIdx < listCount) {
                            Object rangeObj = sampleLists.get(listIdx);
                            listIdx++;
                            Iterable rangeSamples = (List) rangeObj;
                            Iterator it2 = rangeSamples.iterator();
                            // Lists reaching here are never empty, because empty ones were dropped
                            // above.
                            if (!it2.hasNext()) {
                                pl0.j();
                                return null;
                            }
                            Comparable maxVal = (Comparable) it2.next();
                            while (it2.hasNext()) {
                                Comparable nextComp = (Comparable) it2.next();
                                if (maxVal.compareTo(nextComp) < 0) {
                                    maxVal = nextComp;
                                }
                            }
                            maxSum += ((Number) maxVal).intValue();
                        }
                        int cap = Math.min(maxSum, 1048576);
                        recoveryTracks.add(new FieldSkipper(metaEnd, cap));
                    }
                    recovery.samples = recoveryTracks;
                    Mp4Track.removeOversizedAtoms(recovery.rootAtom);
                    recovery.flush();
                    if (recovery.eof) {
                        AppLog.log(1, "Recovered " + recovery.currentChunk.samples.size() + " audio samples");
                    }
                    if (recovery.ended) {
                        AppLog.log(1, "Recovered " + recovery.nextChunk.samples.size() + " video samples");
                    }
                    // Checking cancellation here stops before any header values are rewritten.
                    Mp4Muxer owner = recovery.sampleTable;
                    owner.checkCancelled();
                    // A track left with no samples is detached from moov and its fields are
                    // cleared. At least one track must remain, or the repair fails below.
                    if (recovery.eof && recovery.currentChunk.samples.size() == 0) {
                        AppLog.log(4, "No audio recovered, removing audio track");
                        List rootChildren = recovery.rootAtom.getChildren();
                        Box trackHeader = recovery.trackAtom;
                        ((ArrayList) rootChildren).remove(trackHeader);
                        recovery.eof = false;
                        recovery.trackAtom = null;
                        recovery.currentChunk = null;
                    }
                    if (recovery.ended && recovery.nextChunk.samples.size() == 0) {
                        AppLog.log(4, "No video recovered, removing video track");
                        List rootChildren2 = recovery.rootAtom.getChildren();
                        Box mediaHeader = recovery.mediaAtom;
                        ((ArrayList) rootChildren2).remove(mediaHeader);
                        recovery.ended = false;
                        recovery.mediaAtom = null;
                        recovery.nextChunk = null;
                    }
                    boolean hasAudio = recovery.eof;
                    if (!hasAudio && !recovery.ended) {
                        throw new RepairException("no samples recovered");
                    }
                    if (recovery.ended) {
                        if (hasAudio) {
                            if (!Mp4Track.isLastChunkOversized(recovery.currentChunk)
                                    && !Mp4Track.isLastChunkOversized(recovery.nextChunk)) {
                                AppLog.log(1, "Setting audio based video frames duration");
                                // Audio total duration, treated as microseconds, is spread evenly
                                // over the video frames in video timescale units. Example:
                                // 10,000,000 over 300 frames at timescale 30000 gives 1000.
                                int duration2 = (int) Math.round((double) Mp4Track.computeBitrate(recovery.currentChunk)
                                        / recovery.nextChunk.samples.size() * recovery.nextChunk.timescale / 1E06);
                                // Never let a frame have zero duration.
                                if (duration2 == 0) {
                                    duration2 = 1;
                                }
                                ArrayList samples2 = recovery.nextChunk.samples;
                                int count2 = samples2.size();
                                int idx2 = 0;
                                while (idx2 < count2) {
                                    Object sampleObj = samples2.get(idx2);
                                    idx2++;
                                    ((Sample) sampleObj).duration = duration2;
                                }
                            } else {
                                AppLog.log(1, "Setting constant video frames duration");
                                ArrayList samples2 = recovery.nextChunk.samples;
                                int count2 = samples2.size();
                                int idx2 = 0;
                                while (idx2 < count2) {
                                    Object sampleObj = samples2.get(idx2);
                                    idx2++;
                                    ((Sample) sampleObj).duration = recovery.chunkCount;
                                }
                            }
                            int videoCount2 = recovery.nextChunk.samples.size();
                            int totalSamples = recovery.currentChunk.samples.size() + videoCount2;
                            ArrayList sortedSamples = new ArrayList<>(totalSamples);
                            sortedSamples.addAll(recovery.nextChunk.samples);
                            sortedSamples.addAll(recovery.currentChunk.samples);
                            Collections.sort(sortedSamples, new SampleComparator(8));
                            ArrayList nextList = recovery.nextChunk.samples;
                            // The scan stops as soon as it reaches the last sample of either
                            // track, judged by endPosition.
                            int videoEnd = ((Sample) nextList.get(nextList.size() - 1)).endPosition;
                            ArrayList currentList = recovery.currentChunk.samples;
                            int currentEnd = ((Sample) currentList.get(currentList.size() - 1)).endPosition;
                            int sortedCount = sortedSamples.size();
                            int sortedIdx = 0;
                            boolean videoSeen = false;
                            long audioMs = 0L;
                            long videoMs = 0L;
                            // walk audio and video in order and look for a growing drift between them
                            while (sortedIdx < sortedCount) {
                                Object sortedObj = sortedSamples.get(sortedIdx);
                                sortedIdx++;
                                Sample sortedSample = (Sample) sortedObj;
                                SampleTable sampleChunk = sortedSample.table;
                                SampleTable videoChunk = recovery.nextChunk;
                                int sampleEnd = sortedSample.endPosition;
                                if (sampleChunk == videoChunk) {
                                    if (sampleEnd == videoEnd) {
                                        break;
                                    }
                                    // Durations become milliseconds one sample at a time with
                                    // integer division. For example, 1001 at timescale 30000
                                    // counts as 33 ms, so the totals lag the true time slightly.
                                    videoMs += (long) (sortedSample.duration * 1000 / videoChunk.timescale);
                                    videoSeen = true;
                                } else {
                                    if (sampleEnd == currentEnd) {
                                        break;
                                    }
                                    audioMs += (long) (sortedSample.duration * 1000 / recovery.currentChunk.timescale);
                                    // Drift is checked only on an audio sample that follows at
                                    // least one video sample. The flag is then reset, so runs of
                                    // audio are compared once.
                                    if (videoSeen) {
                                        // Drift above 4000 ms between the audio and video totals
                                        // marks the video as variable-rate. The whole merged list
                                        // is then re-timed: each run of video frames gets the
                                        // duration of the audio samples just before it, converted
                                        // to the video timescale. Frames before the first audio
                                        // sample stay pending and join the next run.
                                        if (Math.abs(audioMs - videoMs) > 4000L) {
                                            AppLog.log(4, "VFR detected at " + audioMs);
                                            ArrayList videoOnly = new ArrayList<>();
                                            int audioSpan = 0;
                                            for (int sampleIdx = 0; sampleIdx < sortedSamples.size(); sampleIdx++) {
                                                Sample idxSample = (Sample) sortedSamples.get(sampleIdx);
                                                if (idxSample.table == recovery.nextChunk) {
                                                    videoOnly.add(idxSample);
                                                }
                                                // A run is closed only by an audio sample with a
                                                // nonzero span before it, or by the last sample in
                                                // the list. So the frames pending at the end take
                                                // whatever audio was counted after the last close.
                                                if (videoOnly.size() != 0
                                                        && (idxSample.table == recovery.currentChunk && audioSpan != 0
                                                                || sampleIdx == sortedSamples.size() - 1)) {
                                                    // spread the audio time seen so far over the pending video frames
                                                    int durationNormalized = (int) Math.round((double) audioSpan
                                                            * recovery.nextChunk.timescale
                                                            / recovery.currentChunk.timescale / videoOnly.size());
                                                    if (durationNormalized == 0) {
                                                        durationNormalized = 1;
                                                    }
                                                    int videoOnlySize = videoOnly.size();
                                                    int videoIdx = 0;
                                                    while (videoIdx < videoOnlySize) {
                                                        Object vSampleObj = videoOnly.get(videoIdx);
                                                        videoIdx++;
                                                        ((Sample) vSampleObj).duration = durationNormalized;
                                                    }
                                                    videoOnly.clear();
                                                    audioSpan = 0;
                                                }
                                                if (idxSample.table == recovery.currentChunk) {
                                                    audioSpan += idxSample.duration;
                                                }
                                            }
                                            // The re-timing covers the whole list, so the drift
                                            // scan stops after the first detection.
                                            break;
                                        }
                                        videoSeen = false;
                                    }
                                }
                            }
                        } else {
                            ArrayList samples2 = recovery.nextChunk.samples;
                            int count2 = samples2.size();
                            int idx2 = 0;
                            while (idx2 < count2) {
                                Object sampleObj = samples2.get(idx2);
                                idx2++;
                                ((Sample) sampleObj).duration = recovery.chunkCount;
                            }
                        }
                    }
                    TimeBox mvhdts = (TimeBox) recovery.rootAtom.findChild("mvhd");
                    long videoElapsed;
                    if (recovery.ended) {
                        videoElapsed = Mp4Track.computeBitrate(recovery.nextChunk);
                        AppLog.log(1, "Video duration: " + videoElapsed / 1000000L);
                    } else {
                        videoElapsed = 0L;
                    }
                    long audioElapsed;
                    if (recovery.eof) {
                        audioElapsed = Mp4Track.computeBitrate(recovery.currentChunk);
                        AppLog.log(1, "Audio duration: " + audioElapsed / 1000000L);
                    } else {
                        audioElapsed = 0L;
                    }
                    // The movie header gets the longer of the two track durations.
                    long durationSeconds = Math.max(audioElapsed, videoElapsed);
                    if (recovery.eof) {
                        SampleEntryBox trackHead = (TrackHeaderBox) recovery.trackAtom.findChild("tkhd");
                        TimeBox mdht = (TimeBox) recovery.trackAtom.findChild("mdia").findChild("mdhd");
                        // Example: mvhd timescale 1000 and 10,000,000 audio gives 10,000 in the
                        // track header.
                        int scaledDuration = (int) (mvhdts.getTimescale() * audioElapsed / 1000000L);
                        // track header duration field
                        IoUtils.writeIntAt(trackHead.data, 20, scaledDuration);
                        mdht.setDuration(audioElapsed);
                    }
                    if (recovery.ended) {
                        SampleEntryBox trackHead2 = (TrackHeaderBox) recovery.mediaAtom.findChild("tkhd");
                        TimeBox mdht2 = (TimeBox) recovery.mediaAtom.findChild("mdia").findChild("mdhd");
                        int scaledDuration2 = (int) (mvhdts.getTimescale() * videoElapsed / 1000000L);
                        IoUtils.writeIntAt(trackHead2.data, 20, scaledDuration2);
                        mdht2.setDuration(videoElapsed);
                        long videoSeconds = videoElapsed / 1000000L;
                        ProgressReporter progReporter = owner.progress;
                        // The progress duration is set in whole seconds, and only when video was
                        // recovered.
                        progReporter.durationSeconds = (int) videoSeconds;
                        progReporter.notifyStage(ProgressStage.SAMPLES, 0L, 0L);
                    }
                    mvhdts.setDuration(durationSeconds);
                    if (recovery.ended) {
                        // The sample tables are written back into their track boxes only after all
                        // durations are final.
                        recovery.nextChunk.applyTo(recovery.mediaAtom);
                    }
                    if (recovery.eof) {
                        recovery.currentChunk.applyTo(recovery.trackAtom);
                    }
                    // Dropping edts leaves the track with no edit list, so it plays from its first
                    // recovered sample.
                    if (recovery.ended && recovery.mediaAtom.findChild("edts") != null) {
                        List mediaAtomChildren2 = recovery.mediaAtom.getChildren();
                        Box edtsBox = recovery.mediaAtom.findChild("edts");
                        ((ArrayList) mediaAtomChildren2).remove(edtsBox);
                        AppLog.log(1, "Video EDTS fix");
                    }
                    if (recovery.eof && recovery.trackAtom.findChild("edts") != null) {
                        List trackAtom3Children = recovery.trackAtom.getChildren();
                        Box edtsBox2 = recovery.trackAtom.findChild("edts");
                        ((ArrayList) trackAtom3Children).remove(edtsBox2);
                        AppLog.log(1, "Audio EDTS fix");
                    }
                    owner.checkCancelled();
                    Box rootHeader = recovery.rootAtom;
                    // The reader is closed and cleared only on this normal return; the root box
                    // goes back to the caller.
                    IoUtils.closeQuietly(muxer.muxerState);
                    muxer.muxerState = null;
                    return rootHeader;
                }
                case 3: {
                    c73.F(input);
                    PackageScanner packageScanner = (PackageScanner) arg;
                    Context scannerContext = packageScanner.context;
                    // Flags only; package names that are null are skipped.
                    Iterable installedPkgs = scannerContext.getPackageManager().getInstalledPackages(0);
                    ArrayList installedPkgNames = new ArrayList<>();
                    for (PackageInfo installedPkg : (Iterable<PackageInfo>) installedPkgs) {
                        String pkgName = installedPkg.packageName;
                        if (pkgName != null) {
                            installedPkgNames.add(pkgName);
                        }
                    }
                    // True when set B matches or the system has the named feature.
                    boolean isCyanogenmod = !PackageScanner.containsAny(installedPkgNames, PackageScanner.packageSetB)
                            && !scannerContext.getPackageManager().hasSystemFeature("com.cyanogenmod.android")
                            ? false : flag;
                    boolean containsA = PackageScanner.containsAny(installedPkgNames, PackageScanner.packageSetA);
                    boolean containsC = PackageScanner.containsAny(installedPkgNames, PackageScanner.packageSetC);
                    return new PackageFlags(containsA, isCyanogenmod, containsC);
                }
                case 4: {
                    c73.F(input);
                    // Returns its argument unchanged.
                    return (Config) arg;
                }
                default: {
                    c73.F(input);
                    Stoppable stoppable = (Stoppable) arg;
                    stoppable.stop();
                    return result;
                }
            }
        } catch (Throwable thr) {
            throw rethrow(thr);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
