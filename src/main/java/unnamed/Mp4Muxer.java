/*
 * Rebuilds a damaged MP4 by pairing the media data of a source with the moov structure of a
 * healthy reference recording. repair copies the source's data into the target after a reserved
 * head, or uses the target in place. It picks a sample recoverer from the reference's video codec,
 * drops tracks with no samples, sets frame and track durations, and returns the rebuilt moov. save
 * then writes that moov and an ftyp into the target, moving the data forward if the head is too
 * small. dataStart, the reader and the open files are shared between steps, so repair must run
 * before save, and close releases what either leaves open.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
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
import java.util.NoSuchElementException;
import java.util.concurrent.CancellationException;
import java.util.logging.Level;
import java.util.Objects;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

public final class Mp4Muxer {

    /**
     * Source of the damaged media data; its moov's data header gives dataOffset and dataSize, and
     * in place save rewrites that header.
     */
    public final MediaSource sourceUri;
    /**
     * Healthy recording whose moov supplies the codec, the track layout and the ftyp; on the mp4v
     * path its bytes are also opened for random access.
     */
    public final MediaSource referenceUri;
    /**
     * Receives the copied data and then the rebuilt moov; with inPlace it is used as it stands,
     * with no copy first.
     */
    public final File targetFile;
    /**
     * Doubles the head reserved in repair and selects the two-copy layout in save.
     */
    public final boolean protect;
    /**
     * Skips the copy step, so the data stays at the source's own offset and dataStart takes that
     * offset.
     */
    public final boolean inPlace;
    public final Context context;
    public final AnalyticsLogger analytics;
    public final CancellationToken cancellation;
    public final Mp4Box referenceBoxes;
    /**
     * Where the media data begins in the source, just past its box header; save seeks back 8 or 16
     * bytes from it to reach that header.
     */
    public final long dataOffset;
    /**
     * Byte length of the media data; the copy loops, the recoverers and the new data header all
     * use it.
     */
    public final long dataSize;
    public final ProgressReporter progress;
    /**
     * Set only when the reference is copied into the cache on the mp4v path; close deletes it.
     */
    public File tempFile;
    /**
     * Reference opened for random access on the mp4v path, held so close can close it.
     */
    public RandomAccessFile referenceInput;
    /**
     * Target as opened by save, kept in a field so close can release it if save throws before its
     * own close.
     */
    public RandomAccessFile dataFile;
    /**
     * Offset in the target where the media data begins: the reserved head when copying, the
     * source's data offset in place, and the enlarged reserve after a shift in save.
     */
    public int dataStart;
    /**
     * Reader over the target handed to the recoverer; closed and cleared at the end of repair, or
     * by close after a failure.
     */
    public RandomAccessBinaryReader reader;
    public boolean copying;
    public boolean sizeLogged;
    /**
     * Offset returned in the SaveResult: zero in the unprotected layout, and the position of the
     * second ftyp and moov copy in the protected one.
     */
    public long playableOffset;
    public boolean saving;

    public Mp4Muxer(
            MediaSource sourceUri,
            MediaSource referenceUri,
            File targetFile,
            boolean protect,
            boolean inPlace,
            Context context,
            AnalyticsLogger analytics,
            CancellationToken cancellation,
            ProgressCallback progressCallback) {
        this.sourceUri = sourceUri;
        this.referenceUri = referenceUri;
        this.targetFile = targetFile;
        this.protect = protect;
        this.inPlace = inPlace;
        this.context = context;
        this.analytics = analytics;
        this.cancellation = cancellation;

        // Both sources must carry a parsed moov box, or requireNonNull throws
        // NullPointerException. referenceBoxes come from the reference, and dataOffset and dataSize
        // come from the source.
        Mp4Box reference = referenceUri.moov;
        Objects.requireNonNull(reference);
        this.referenceBoxes = reference;

        this.progress = new ProgressReporter(progressCallback);

        Mp4Box sourceBox = sourceUri.moov;
        Objects.requireNonNull(sourceBox);
        DataBoxHeader header = sourceBox.dataHeader();
        this.dataOffset = header.offset;
        this.dataSize = header.length;
    }

    /**
     * Adds offset to every chunk offset entry of each trak child, editing the table's buffer in
     * place. The co64 table is used when present, else stco, and requireNonNull throws when a trak
     * has neither. The entry count is the buffer capacity divided by entrySize, or zero with no
     * buffer. Example: entrySize 4 and capacity 40 give 10 entries, and offset 108 turns an entry
     * of 5000 into 5108; a negative offset moves entries back the same way.
     */
    public static void shiftChunkOffsets(Box box, final long offset) {
        // For each track box among the children
        ArrayList elements = (ArrayList) box.getChildren();
        for (Object it : elements) {
            Box track = (Box) it;
            if (Intrinsics.areEqual(track.type, "trak")) {
                Box stbl =  track.getChild("mdia").getChild("minf").getChild("stbl");
                ChunkOffsetBox stco =  (ChunkOffsetBox) stbl.getChild("co64");
                if (stco == null) {
                    stco = (ChunkOffsetBox) stbl.getChild("stco");
                }
                Objects.requireNonNull(stco);
                boolean is64 = stco.is64Bit;
                int entrySize = stco.entrySize;
                int entryCount = stco.buffer == null ? 0 : stco.buffer.capacity() / entrySize;
                for (int i = 0; i < entryCount; i++) {
                    long oldOffset = is64
                            ? stco.buffer.getLong(i * entrySize)
                            : stco.buffer.getInt(i * entrySize);
                    long newOffset = oldOffset + offset;
                    if (is64) {
                        stco.buffer.putLong(i * entrySize, newOffset);
                    } else {
                        // 32-bit entries go back through an int cast, so only the low 32 bits of
                        // the new value are stored.
                        stco.buffer.putInt(i * entrySize, (int) newOffset);
                    }
                }
            }
        }
    }

    /**
     * The token is polled only while saving is false. Once it is set, nothing is thrown from
     * here.
     */
    public final void checkCancelled() {
        if (!this.saving) {
            this.cancellation.throwIfCancelled();
        }
    }

    /**
     * Streams the reference URI into outputFile through the content resolver, 4096 bytes at a
     * time, with a cancellation check before each write. A null input stream raises
     * RepairException, and an IOException is wrapped in one whose message adds the cause's
     * message, or the exception's own when it has no cause. Both streams are closed quietly
     * whatever happens.
     */
    public final void copyReferenceTo(File outputFile) {
        BufferedOutputStream stream = null;
        InputStream inputStream = null;
        try {
            try {
                ContentResolver contentResolver = context.getContentResolver();
                Uri uri = referenceUri.uri;
                Objects.requireNonNull(uri);
                inputStream = contentResolver.openInputStream(uri);
                stream = new BufferedOutputStream(new FileOutputStream(outputFile));
                if (inputStream != null) {

                    InputStream input = inputStream;
                    BufferedOutputStream output = stream;
                    byte[] buffer = new byte[4096];
                    int n;
                    while ((n = input.read(buffer)) != -1) {
                        checkCancelled();
                        output.write(buffer, 0, n);
                    }

                } else {
                    throw new RepairException("Can't open reference stream from uri");
                }
            } catch (IOException e) {
                String messageSuffix = " - " + (e.getCause() != null ? e.getCause() : e).getMessage();
                throw new RepairException("io copy reference error" + messageSuffix, e);
            }
        } finally {
            IoUtils.closeQuietly(inputStream);
            IoUtils.closeQuietly(stream);
        }

    }

    /**
     * Both progress values divide by size, so a zero size gives NaN or infinity.
     * Overall progress maps into 0.2–0.99: half the bytes gives 0.5 × 0.79 + 0.2 = 0.595.
     */
    public final void reportProgress(long scanned, long size, long recoveredBytes, long audioSeconds, long videoSeconds) {

        float total = size;
        this.progress.sampleProgress = recoveredBytes / total;
        this.progress.audioSeconds = (int) audioSeconds;
        this.progress.videoSeconds = (int) videoSeconds;
        this.progress.overallProgress = scanned / total * 0.79F + 0.2F;
        // The stage report gets the raw scanned and size counts; the fractions above are already
        // stored on the reporter when it runs.
        this.progress.report(ProgressStage.SAMPLES, scanned, size);

    }


    /**
     * Copies the source's media data into the target after a reserved head (unless repairing in
     * place), recovers its samples with the recoverer that the reference's codec calls for, and
     * returns the reference's moov rebuilt around them.
     */
    public final Box repair() throws IOException {
        Mp4Muxer muxer = this;
        Context context = muxer.context;
        long dataSize = muxer.dataSize;
        MediaSource source = muxer.sourceUri;
        File target = muxer.targetFile;
        Mp4Box reference = muxer.referenceBoxes;
        // typeOf the reference's media track names the codec; null means there is no video track,
        // which is logged as audio only and handled by the generic recoverer below.
        String codec = Mp4Box.typeOf(reference.findMediaTrack());
        AnalyticsLogger logger = muxer.analytics;
        String label = (codec == null) ? "audio only" : codec;
        logger.log(0L, "stats", "codec", label);
        // A source file's size is logged here. sizeLogged then keeps the target size
        // from also being logged below.
        File file = source.file;
        if (file != null) {
            logger.logSize(file.length());
            muxer.sizeLogged = true;
        }
        // The copy into the target runs only when inPlace is false; otherwise the
        // target is opened as it already stands.
        if (!muxer.inPlace) {
            // Bytes reserved at the head of the target. The factor is at least 0.005
            // and the result at least 131072. Example with the ratio at its 0.005
            // floor and dataSize 100,000,000: 100,000,000 * 0.005 * 1.5 = 750,000.
            int startPos = Math.max((int) (dataSize
                    * Math.max(reference.findBox("moov").size() / reference.dataHeader().size(), 0.005)
                    * 1.5), 131072);
            // Protected, the reserve doubles, capped at 10,000,000. The 750,000 above
            // becomes 1,500,000.
            if (muxer.protect) {
                muxer.dataStart = Math.min(startPos * 2, 10000000);
            } else {
                muxer.dataStart = Math.min(startPos, 10000000);
            }
            // Source position where the media data starts; both copy paths begin reading there.
            long offset = muxer.dataOffset;
            ProgressReporter progress = muxer.progress;
            // Start time for the copy duration that is logged once the copy finishes.
            long startNs = System.nanoTime();
            // copying is cleared only when the copy step finishes without throwing.
            muxer.copying = true;
            // Set once the direct file copy succeeded; otherwise the content resolver is used
            boolean copied = false;
            // The direct channel copy is tried only when the source exposes a file.
            if (source.file != null) {
                FileChannel srcChannel = null;
                FileChannel dstChannel = null;
                try {
                    File sourceFile = source.file;
                    srcChannel = new FileInputStream(sourceFile).getChannel();
                    dstChannel = new FileOutputStream(target).getChannel();
                    // Progress starts at zero of dataSize and is updated after every chunk.
                    progress.update(0L, dataSize);
                    // Writing one byte at dataStart - 1 grows the target to
                    // dataStart bytes before anything is copied.
                    // FileChannel.transferFrom transfers nothing at a position beyond
                    // the current file size, so without this the first chunk would be
                    // dropped. dataStart is at least 131072 here.
                    ByteBuffer testByte = ByteBuffer.allocate(1);
                    dstChannel.position(muxer.dataStart - 1);
                    dstChannel.write(testByte);
                    // The source channel is positioned once at the data offset; each transferFrom
                    // or read then advances it.
                    srcChannel.position(offset);
                    long start = muxer.dataStart;
                    // start + dataSize is the end offset of the copied data in the
                    // target. The channel transfer is used only while that stays below
                    // Integer.MAX_VALUE.
                    if (start + dataSize < Integer.MAX_VALUE) {
                        long transferred = 0L;
                        while (transferred < dataSize) {
                            muxer.checkCancelled();
                            // Chunks are at most 131072 bytes, so dataSize 300,000 moves as
                            // 131,072, 131,072 and 37,856. The count actually moved is added, so a
                            // short transfer continues at the right target position on the next
                            // pass.
                            long chunkSize = Math.min(dataSize - transferred, 131072L);
                            long pos = transferred + muxer.dataStart;
                            transferred += dstChannel.transferFrom(srcChannel, pos, chunkSize);
                            progress.update(transferred, dataSize);
                        }
                    } else {
                        // Outputs reaching Integer.MAX_VALUE are copied through a buffer
                        dstChannel.position(start);
                        ByteBuffer buf = ByteBuffer.allocate(131072);
                        ((Buffer) buf).position(buf.remaining());
                        long totalCopied = 0L;
                        while (totalCopied < dataSize) {
                            muxer.checkCancelled();
                            if (buf.remaining() == 0) {
                                ((Buffer) buf).clear();
                                srcChannel.read(buf);
                                ((Buffer) buf).flip();
                            }
                            // A partial write leaves the rest in the buffer, and it is written on
                            // the next pass before any new read.
                            totalCopied += (long) dstChannel.write(buf);
                            progress.update(totalCopied, dataSize);
                        }
                    }
                    copied = true;
                } catch (Exception err) {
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
            // placed after dataStart bytes.
            if (!copied) {
                InputStream inStream = null;
                BufferedOutputStream outStream = null;
                try {
                    ContentResolver resolver = context.getContentResolver();
                    Uri uri = source.uri;
                    inStream = resolver.openInputStream(uri);
                    // A new FileOutputStream truncates the target, so bytes left by a failed
                    // channel copy are discarded.
                    FileOutputStream fos = new FileOutputStream(target);
                    outStream = new BufferedOutputStream(fos);
                    if (inStream == null) {
                        throw new RepairException("Can't ope input stream from uri");
                    }
                    long skipped;
                    // If skip returns 0 before offset is reached, the loop stops and reading
                    // begins wherever the stream stands.
                    for (long totalSkipped = 0L; totalSkipped < offset; totalSkipped += skipped) {
                        skipped = inStream.skip(offset - totalSkipped);
                        if (skipped == 0L) {
                            break;
                        }
                    }
                    // Writes dataStart zero bytes so the data lands at the same
                    // offset as in the channel path. For 1,500,000 this is 366 full
                    // 4096-byte chunks plus 864 bytes.
                    int padding = muxer.dataStart;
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
                        // Input is read to its end. Once dataSize bytes are written,
                        // writeLen is 0 and further input is read and discarded.
                        int bytesRead = inStream.read(array2);
                        if (bytesRead == -1) {
                            break;
                        }
                        muxer.checkCancelled();
                        int writeLen = (int) Math.min(dataSize - totalWritten, bytesRead);
                        outStream.write(array2, 0, writeLen);
                        totalWritten += (long) writeLen;
                        progress.update(totalWritten, dataSize);
                    }
                } catch (IOException ioEx) {
                    Throwable causeOrSelf = ioEx.getCause();
                    Throwable errorThrowable = (causeOrSelf == null) ? ioEx : causeOrSelf;
                    String errorMsg = "io copy error - " + errorThrowable.getMessage();
                    throw new RepairException(errorMsg, ioEx);
                } finally {
                    IoUtils.closeQuietly(inStream);
                    IoUtils.closeQuietly(outStream);
                }
            }
            muxer.copying = false;
            AppLog.log(3, "File copied in " + (System.nanoTime() - startNs) / 1000000L + "ms");
        } else {
            // In place the data stays where it is in the target, after the source's mdat header.
            muxer.dataStart = (int) muxer.dataOffset;
        }
        if (!muxer.sizeLogged) {
            logger.logSize(target.length());
        }
        try {
            // The reader opens the target, which now holds the data at dataStart, and is shared
            // with whichever recoverer is chosen.
            muxer.reader = new RandomAccessBinaryReader(target);
        } catch (IOException ioEx) {
            throw new RepairException("can't open input file", ioEx);
        }
        long startMs = System.nanoTime();
        Mp4Track recovery;
        if (codec != null) {
            // avc1 and hev1 or hvc1 use the same NAL recoverer, told apart by its first argument.
            // mp4v needs the reference opened for random access, and any other codec ends the
            // repair with RepairException.
            switch (codec) {
                case "avc1":
                    recovery = new NalSampleRecoverer(false, muxer.referenceBoxes, muxer.reader,
                            muxer.dataStart, muxer.dataSize, muxer);
                    break;
                case "hev1":
                case "hvc1":
                    recovery = new NalSampleRecoverer(true, muxer.referenceBoxes, muxer.reader,
                            muxer.dataStart, muxer.dataSize, muxer);
                    break;
                case "mp4v": {
                    RandomAccessFile raFile;
                    try {
                        File referenceFile = muxer.referenceUri.file;
                        raFile = null;
                        // The reference file is opened read-write when it exists; if that fails or
                        // there is no file, its bytes are copied into the external cache and that
                        // copy is opened.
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
                        // Stored so close releases it; a FileNotFoundException from either open
                        // becomes a RepairException.
                        muxer.referenceInput = raFile;
                    } catch (FileNotFoundException fnfe) {
                        throw new RepairException("can't open reference file", fnfe);
                    }
                    recovery = new Mp4SampleRecovery(reference, raFile, muxer.reader,
                            muxer.dataStart, muxer.dataSize, muxer);
                    break;
                }
                default: {
                    String msg = "Unexpected video codec: ".concat(codec);
                    throw new RepairException(msg);
                }
            }
        } else {
            recovery = new GenericSampleRecovery(muxer.referenceBoxes, muxer.reader, muxer.dataStart,
                    muxer.dataSize, muxer);
        }
        AppLog.log(3, "Samples recovered in " + (System.nanoTime() - startMs) / 1000000L + "ms");
        AppLog.log(1, "Starting repair");
        // The recoverer's source boxes supply the movie box and the video and audio tracks that
        // every later step edits.
        Mp4Box trackSource = recovery.source;
        recovery.movie = trackSource.findBox("moov");
        recovery.videoTrack = trackSource.findMediaTrack();
        recovery.audioTrack = trackSource.findAudioTrack();
        // The mean sample duration of the original video table becomes frameDuration. The
        // table is then emptied, so only samples found by flush are counted. Example:
        // 300 samples summing to 150,150 give 500.5, which rounds to 501.
        Box videoAtom = recovery.videoTrack;
        if (videoAtom != null) {
            recovery.hasVideo = true;
            ArrayList sampleStates = (recovery.videoTable = new SampleTable(videoAtom, true)).samples;
            int stateCount = sampleStates.size();
            long totalDur = 0L;
            int stateIdx = 0;
            while (stateIdx < stateCount) {
                Object next = sampleStates.get(stateIdx);
                stateIdx++;
                totalDur += (long) ((Sample) next).duration;
            }
            // With an empty table, 0.0 / 0 is NaN and Math.round gives 0, so the fallback applies:
            // timescale 90,000 gives 3,000.
            if ((recovery.frameDuration = (int) Math.round(
                    (double) totalDur / recovery.videoTable.samples.size())) == 0) {
                recovery.frameDuration = recovery.videoTable.timescale / 30;
            }
            recovery.videoTable.samples.clear();
            AppLog.log(1, "video frame duration: " + recovery.frameDuration);
        }
        Box audioAtom = recovery.audioTrack;
        if (audioAtom != null) {
            // hasAudio marks an audio track and hasVideo a video track; the code below tests
            // these flags, not the boxes.
            recovery.hasAudio = true;
            recovery.audioTable = new SampleTable(audioAtom, false);
            try {
                // The decoder is built from the audio track's esds data; a DecoderException or any
                // other failure ends the repair with RepairException.
                recovery.decoder = new AacDecoder(recovery.getAudioEsds());
            } catch (DecoderException decEx) {
                String msg = "decoder exception: " + decEx.getMessage();
                throw new RepairException(msg, decEx);
            } catch (Exception decEx) {
                throw new RepairException("unknown decoder exception", decEx);
            }
            // Once the decoder exists, the library logger is limited to SEVERE messages.
            LibraryLogger.LOGGER.setLevel(Level.SEVERE);
        }
        // Every trak other than the chosen video and audio tracks is taken out of the movie here
        // and kept in atomsToRemove, which feeds the metadata scanners below.
        ArrayList atomsToRemove = new ArrayList<>();
        Iterator atomIter = ((ArrayList) recovery.movie.getChildren()).iterator();
        while (atomIter.hasNext()) {
            Box box2 = (Box) atomIter.next();
            if (box2.type.equals("trak") && box2 != recovery.videoTrack && box2 != recovery.audioTrack) {
                AppLog.log(1, "Removing " + Mp4Box.typeOf(box2) + " track");
                atomsToRemove.add(box2);
                atomIter.remove();
            }
        }
        ArrayList scanners = new ArrayList<>();
        if (!atomsToRemove.isEmpty()) {
            int removedCount = atomsToRemove.size();
            int removedIdx = 0;
            metaScan:
            while (removedIdx < removedCount) {
                Object metaObj = atomsToRemove.get(removedIdx);
                removedIdx++;
                Box metaBox = (Box) metaObj;
                // Only removed tracks of type mett are checked. Their first sample entry is
                // reached through mdia, minf, stbl and stsd, and a missing step, a child that is
                // not a SampleEntryBox, or absent data skips the track.
                if (!Intrinsics.areEqual(Mp4Box.typeOf(metaBox), "mett")) {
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
                    firstChild = (Box) CollectionsKt.firstOrNull(stsdChildren);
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
                Charset charset = Charsets.UTF_8;
                // Sample-entry bytes are decoded as UTF-8 and split on NUL
                // characters. Each part is compared after its leading control
                // characters are stripped.
                List entryParts = StringsKt.split(new String(entryData, charset),
                        new String[] {String.valueOf((new char[]{'\0'})[0])}, false, 0);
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
                    if (Intrinsics.areEqual(stripped.toString(), "application/meta")) {
                        scanners.add(new MetadataTrack());
                        // The labelled break also ends the outer loop, so at most one
                        // MetadataTrack scanner is added.
                        break metaScan;
                    }
                }
            }
        }
        ArrayList knownTags = new ArrayList<>();
        int removedCount2 = atomsToRemove.size();
        int knownIdx = 0;
        while (knownIdx < removedCount2) {
            Object knownObj = atomsToRemove.get(knownIdx);
            knownIdx++;
            Box knownBox = (Box) knownObj;
            // Removed tracks whose type is among FieldSkipper.KEYS are the ones whose sample sizes
            // are gathered next.
            if (FieldSkipper.KEYS.contains(Mp4Box.typeOf(knownBox))) {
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
            // the repair. Empty size lists are skipped as well.
            try {
                ArrayList samples2 = new SampleTable(knownBox2, true).samples;
                sampleIndices = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(samples2, 10));
                int sampleCount = samples2.size();
                int sampleIdx = 0;
                while (sampleIdx < sampleCount) {
                    Object sampleObj = samples2.get(sampleIdx);
                    sampleIdx++;
                    sampleIndices.add(Integer.valueOf(((Sample) sampleObj).size));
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
        // With at least one non-empty size list, a FieldSkipper is built from the smallest last
        // size and the capped sum.
        if (!sampleLists.isEmpty()) {
            Iterator firstTrackIter = sampleLists.iterator();
            if (!firstTrackIter.hasNext()) {
                throw new NoSuchElementException("Collection is empty.");
            }
            // smallest last sample size over all metadata tracks
            int metaEnd = ((Number) CollectionsKt.last((List) firstTrackIter.next())).intValue();
            while (firstTrackIter.hasNext()) {
                int lastNextIndex = ((Number) CollectionsKt.last((List) firstTrackIter.next())).intValue();
                if (metaEnd > lastNextIndex) {
                    metaEnd = lastNextIndex;
                }
            }
            // Sum over tracks of each track's largest sample size, capped at
            // 1,048,576. Example: lists [4, 9, 7] and [12, 3] give 9 + 12 = 21.
            int listCount = sampleLists.size();
            int maxSum = 0;
            int listIdx = 0;
            while (listIdx < listCount) {
                Object rangeObj = sampleLists.get(listIdx);
                listIdx++;
                Iterable rangeSamples = (List) rangeObj;
                Iterator it2 = rangeSamples.iterator();
                if (!it2.hasNext()) {
                    throw new NoSuchElementException("Collection is empty.");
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
            scanners.add(new FieldSkipper(metaEnd, cap));
        }
        // Scanners are handed to the recoverer before flush; the list may be empty.
        recovery.scanners = scanners;
        Mp4Track.removeOversizedAtoms(recovery.movie);
        // Oversized atoms are removed from the movie before flush. The counts logged next are
        // those the tables hold after flush, the video table having been emptied above.
        recovery.flush();
        if (recovery.hasAudio) {
            AppLog.log(1, "Recovered " + recovery.audioTable.samples.size() + " audio samples");
        }
        if (recovery.hasVideo) {
            AppLog.log(1, "Recovered " + recovery.videoTable.samples.size() + " video samples");
        }
        Mp4Muxer owner = recovery.muxer;
        // Cancellation checkpoint between the sample scan and the track edits.
        owner.checkCancelled();
        // A track with no recovered samples is removed from the movie and its flag, box and table
        // cleared, so later steps skip it; with both removed the repair fails.
        if (recovery.hasAudio && recovery.audioTable.samples.size() == 0) {
            AppLog.log(4, "No audio recovered, removing audio track");
            List rootChildren = recovery.movie.getChildren();
            Box trackHeader = recovery.audioTrack;
            ((ArrayList) rootChildren).remove(trackHeader);
            recovery.hasAudio = false;
            recovery.audioTrack = null;
            recovery.audioTable = null;
        }
        if (recovery.hasVideo && recovery.videoTable.samples.size() == 0) {
            AppLog.log(4, "No video recovered, removing video track");
            List rootChildren2 = recovery.movie.getChildren();
            Box mediaHeader = recovery.videoTrack;
            ((ArrayList) rootChildren2).remove(mediaHeader);
            recovery.hasVideo = false;
            recovery.videoTrack = null;
            recovery.videoTable = null;
        }
        if (!recovery.hasAudio && !recovery.hasVideo) {
            throw new RepairException("no samples recovered");
        }
        if (recovery.hasVideo) {
            if (recovery.hasAudio) {
                // The audio-based duration is used only when neither table's last chunk is
                // oversized. It is the audio duration in microseconds, divided by the video count,
                // in video ticks. Example: 10,000,000 µs, 300 frames and timescale 30,000 give
                // 10,000,000 / 300 × 30,000 / 1,000,000 = 1,000.
                if (!Mp4Track.isLastChunkOversized(recovery.audioTable)
                        && !Mp4Track.isLastChunkOversized(recovery.videoTable)) {
                    AppLog.log(1, "Setting audio based video frames duration");
                    int duration2 = (int) Math.round((double) Mp4Track.trackDuration(recovery.audioTable)
                            / recovery.videoTable.samples.size() * recovery.videoTable.timescale / 1E06);
                    // A duration that rounds to 0 is raised to 1 tick.
                    if (duration2 == 0) {
                        duration2 = 1;
                    }
                    ArrayList samples2 = recovery.videoTable.samples;
                    int count2 = samples2.size();
                    int idx2 = 0;
                    while (idx2 < count2) {
                        Object sampleObj = samples2.get(idx2);
                        idx2++;
                        ((Sample) sampleObj).duration = duration2;
                    }
                } else {
                    AppLog.log(1, "Setting constant video frames duration");
                    ArrayList samples2 = recovery.videoTable.samples;
                    int count2 = samples2.size();
                    int idx2 = 0;
                    while (idx2 < count2) {
                        Object sampleObj = samples2.get(idx2);
                        idx2++;
                        ((Sample) sampleObj).duration = recovery.frameDuration;
                    }
                }
                // The samples of both tables go into one list sorted with SampleComparator(8),
                // which the drift scan below walks.
                int videoCount2 = recovery.videoTable.samples.size();
                int totalSamples = recovery.audioTable.samples.size() + videoCount2;
                ArrayList sortedSamples = new ArrayList<>(totalSamples);
                sortedSamples.addAll(recovery.videoTable.samples);
                sortedSamples.addAll(recovery.audioTable.samples);
                Collections.sort(sortedSamples, new SampleComparator(8));
                ArrayList videoList = recovery.videoTable.samples;
                // The scan stops at the first sample of either track's last
                // chunk.
                int videoEnd = ((Sample) videoList.get(videoList.size() - 1)).chunkIndex;
                ArrayList audioList = recovery.audioTable.samples;
                int audioEnd = ((Sample) audioList.get(audioList.size() - 1)).chunkIndex;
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
                    SampleTable sampleTable = sortedSample.table;
                    SampleTable videoTable = recovery.videoTable;
                    int sampleEnd = sortedSample.chunkIndex;
                    if (sampleTable == videoTable) {
                        if (sampleEnd == videoEnd) {
                            break;
                        }
                        // Durations become milliseconds in integer arithmetic: 1,001 ticks at
                        // timescale 30,000 give 33.
                        videoMs += (long) (sortedSample.duration * 1000 / videoTable.timescale);
                        videoSeen = true;
                    } else {
                        if (sampleEnd == audioEnd) {
                            break;
                        }
                        audioMs += (long) (sortedSample.duration * 1000 / recovery.audioTable.timescale);
                        // Drift is checked only at an audio sample that follows at least one video
                        // sample since the last check.
                        if (videoSeen) {
                            // Past 4000 ms of drift the whole sorted list is walked again. The
                            // video frames gathered between audio samples share the audio time
                            // summed since the last share-out, in video ticks. Example: span 2,048
                            // at audio timescale 48,000, video timescale 30,000 and 2 pending
                            // frames give 2,048 × 30,000 / 48,000 / 2 = 640.
                            if (Math.abs(audioMs - videoMs) > 4000L) {
                                AppLog.log(4, "VFR detected at " + audioMs);
                                ArrayList videoOnly = new ArrayList<>();
                                int audioSpan = 0;
                                for (int sampleIdx = 0; sampleIdx < sortedSamples.size(); sampleIdx++) {
                                    Sample idxSample = (Sample) sortedSamples.get(sampleIdx);
                                    if (idxSample.table == recovery.videoTable) {
                                        videoOnly.add(idxSample);
                                    }
                                    if (videoOnly.size() != 0
                                            && (idxSample.table == recovery.audioTable && audioSpan != 0
                                                    || sampleIdx == sortedSamples.size() - 1)) {
                                        // spread the audio time seen so far over the pending video frames
                                        int durationNormalized = (int) Math.round((double) audioSpan
                                                * recovery.videoTable.timescale
                                                / recovery.audioTable.timescale / videoOnly.size());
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
                                    if (idxSample.table == recovery.audioTable) {
                                        audioSpan += idxSample.duration;
                                    }
                                }
                                // The redistribution runs once and ends the scan.
                                break;
                            }
                            videoSeen = false;
                        }
                    }
                }
            } else {
                // Video without audio keeps the constant frameDuration.
                ArrayList samples2 = recovery.videoTable.samples;
                int count2 = samples2.size();
                int idx2 = 0;
                while (idx2 < count2) {
                    Object sampleObj = samples2.get(idx2);
                    idx2++;
                    ((Sample) sampleObj).duration = recovery.frameDuration;
                }
            }
        }
        TimeBox mvhdts = (TimeBox) recovery.movie.findChild("mvhd");
        long videoElapsed;
        if (recovery.hasVideo) {
            videoElapsed = Mp4Track.trackDuration(recovery.videoTable);
            AppLog.log(1, "Video duration: " + videoElapsed / 1000000L);
        } else {
            videoElapsed = 0L;
        }
        long audioElapsed;
        if (recovery.hasAudio) {
            audioElapsed = Mp4Track.trackDuration(recovery.audioTable);
            AppLog.log(1, "Audio duration: " + audioElapsed / 1000000L);
        } else {
            audioElapsed = 0L;
        }
        // The movie duration is that of the longer track.
        long movieDuration = Math.max(audioElapsed, videoElapsed);
        if (recovery.hasAudio) {
            SampleEntryBox trackHead = (TrackHeaderBox) recovery.audioTrack.findChild("tkhd");
            TimeBox mdht = (TimeBox) recovery.audioTrack.findChild("mdia").findChild("mdhd");
            // Track durations are converted to the movie timescale: timescale 1,000 and 12,345,678
            // µs give 12,345, stored as an int.
            int scaledDuration = (int) (mvhdts.getTimescale() * audioElapsed / 1000000L);
            // track header duration field
            IoUtils.writeIntAt(trackHead.data, 20, scaledDuration);
            mdht.setDuration(audioElapsed);
        }
        if (recovery.hasVideo) {
            SampleEntryBox trackHead2 = (TrackHeaderBox) recovery.videoTrack.findChild("tkhd");
            TimeBox mdht2 = (TimeBox) recovery.videoTrack.findChild("mdia").findChild("mdhd");
            int scaledDuration2 = (int) (mvhdts.getTimescale() * videoElapsed / 1000000L);
            IoUtils.writeIntAt(trackHead2.data, 20, scaledDuration2);
            mdht2.setDuration(videoElapsed);
            long videoSeconds = videoElapsed / 1000000L;
            ProgressReporter progReporter = owner.progress;
            // Whole seconds of video go to the reporter, followed by a stage report with zero
            // counts.
            progReporter.durationSeconds = (int) videoSeconds;
            progReporter.report(ProgressStage.SAMPLES, 0L, 0L);
        }
        mvhdts.setDuration(movieDuration);
        if (recovery.hasVideo) {
            // Each kept table is written back into its track box only after its durations are
            // final.
            recovery.videoTable.applyTo(recovery.videoTrack);
        }
        if (recovery.hasAudio) {
            recovery.audioTable.applyTo(recovery.audioTrack);
        }
        // Any edts box of a kept track is removed from it.
        if (recovery.hasVideo && recovery.videoTrack.findChild("edts") != null) {
            List videoChildren = recovery.videoTrack.getChildren();
            Box edtsBox = recovery.videoTrack.findChild("edts");
            ((ArrayList) videoChildren).remove(edtsBox);
            AppLog.log(1, "Video EDTS fix");
        }
        if (recovery.hasAudio && recovery.audioTrack.findChild("edts") != null) {
            List audioChildren = recovery.audioTrack.getChildren();
            Box edtsBox2 = recovery.audioTrack.findChild("edts");
            ((ArrayList) audioChildren).remove(edtsBox2);
            AppLog.log(1, "Audio EDTS fix");
        }
        owner.checkCancelled();
        Box rootHeader = recovery.movie;
        // The reader is closed and cleared here, so save and close start without it.
        IoUtils.closeQuietly(muxer.reader);
        muxer.reader = null;
        return rootHeader;
    }

    /**
     * Writes the rebuilt moov into the target: after the data when repairing in place, else in the
     * reserved head (shifting the data when the head is too small), in the protected layout when
     * protect is set. Cancelling no longer stops the repair from here on.
     */
    public final SaveResult save(Box moov) {
        ProgressReporter progressReporter = progress;
        // getClass on a null moov throws NullPointerException before the target is opened.
        moov.getClass();
        saving = true;
        RandomAccessFile randomAccessFile;
        try {
            // Mode rw opens the target without truncating it; dataFile holds it so close can
            // release it if save throws.
            randomAccessFile = new RandomAccessFile(targetFile, "rw");
            dataFile = randomAccessFile;
        } catch (FileNotFoundException e) {
            throw new RepairException("can't open output file", e);
        }
        if (inPlace) {
            long nanoTime = System.nanoTime();
            progressReporter.report(0L);
            // In place, the source's own data header is reused, and getClass throws if the source
            // has no moov.
            Mp4Box mp4Box = sourceUri.moov;
            mp4Box.getClass();
            DataBoxHeader existingHeader = mp4Box.dataHeader();
            // The header takes dataSize as its length, as in the path not in
            // place.
            existingHeader.length = dataSize;
            try {
                // the header sits before the data: 16 bytes with a 64-bit size, else 8
                randomAccessFile.seek(existingHeader.offset - (existingHeader.largeSize ? 16L : 8L));
                existingHeader.write(randomAccessFile);
                moov.write(randomAccessFile);
                // Bytes past the end of the new moov are cut off, so no stale tail
                // remains from a longer old moov.
                if (randomAccessFile.length() > randomAccessFile.getFilePointer()) {
                    randomAccessFile.setLength(randomAccessFile.getFilePointer());
                }
            } catch (IOException e) {
                throw new RepairException("in-place save error", e);
            }
            progressReporter.report(1L);
            AppLog.log(3, "In-place saved in " + ((System.nanoTime() - nanoTime) / 1000000L) + "ms");
        } else {
            // The reference's ftyp starts the file in both layouts and is written twice in the
            // protected one.
            Box ftypBox = referenceBoxes.find("ftyp");
            long ftypSize = ftypBox.getSize();
            long moovSize = moov.getSize();
            // Space needed before the data. Protected it is two copies of ftyp plus
            // moov plus 44 bytes; else one copy plus 24. Example with ftyp 32 and
            // moov 1000: 2*1032+44 = 2108 protected, 1056 not.
            long required = protect ? (ftypSize + moovSize) * 2L + 44L : ftypSize + moovSize + 24L;
            long nanoTime = System.nanoTime();
            progressReporter.report(0L);
            // reserved starts as the dataStart from repair and may grow to required below.
            int reserved = dataStart;
            // When the reserved size (dataStart) is below the requirement, the whole
            // file moves forward by the shortfall. Example: requirement 2108, reserved
            // 2000, so the shift is 108.
            if (required > reserved) {
                long shift = required - reserved;
                analytics.log(shift, "stats", "data shift", "no label");
                AppLog.log(4, "Shifting data! Required " + required + " reserved " + dataStart + " missing " + shift);
                try {
                    // The file is lengthened first so the moved tail has room past the old end.
                    long length = randomAccessFile.length();
                    long newLength = length + shift;
                    randomAccessFile.setLength(newLength);
                    FileChannel channel = randomAccessFile.getChannel();
                    ByteBuffer buffer = ByteBuffer.allocateDirect(131072);
                    // moves the contents towards the end, copying from the back
                    long moved = 0;
                    while (moved < length) {
                        // Example: length 300000 and moved 0 give a read of bytes
                        // 168928..299999, written shift bytes later. Copying back to
                        // front keeps overlapping ranges from overwriting unread
                        // bytes.
                        long remaining = length - moved;
                        int chunk = (int) Math.min(remaining, 131072L);
                        channel.position(remaining - chunk);
                        ((Buffer) buffer).clear();
                        ((Buffer) buffer).limit(chunk);
                        // Reads and writes loop until the buffer is drained, since a channel call
                        // may move fewer bytes than asked.
                        while (buffer.remaining() != 0) {
                            channel.read(buffer);
                        }
                        ((Buffer) buffer).flip();
                        channel.position((newLength - moved) - chunk);
                        while (buffer.remaining() != 0) {
                            channel.write(buffer);
                        }
                        moved += chunk;
                    }
                } catch (IOException e) {
                    throw new RepairException("Contents shift error", e);
                }
                // Chunk offsets in the moov move by the same shift as the data, and the
                // reserve grows to the requirement.
                Mp4Muxer.shiftChunkOffsets(moov, shift);
                reserved = (int) required;
                dataStart = reserved;
            }
            // The new data header carries dataSize and is written last, just before the data.
            DataBoxHeader dataHeader = new DataBoxHeader(true);
            dataHeader.length = dataSize;
            try {
                if (protect) {
                    // Worked layout with reserve 2108, ftyp 32 and moov 1000:
                    // playableOffset 1060, innerOffset 20, markerOffset 40, paddingEnd
                    // 1040, dataEnd 2076 plus the data length.
                    playableOffset = reserved - (moovSize + 16L + ftypSize);
                    long innerOffset = playableOffset - (moovSize + 8L + ftypSize);
                    long dataEnd = reserved + dataSize - ftypSize;
                    long markerOffset = ftypSize + 8L;
                    long paddingEnd = markerOffset + moovSize;
                    randomAccessFile.seek(0L);
                    ftypBox.write(randomAccessFile);
                    PaddingBox padding = new PaddingBox();
                    padding.size = dataEnd - 8L;
                    padding.write(randomAccessFile);
                    randomAccessFile.seek(markerOffset);
                    // After the padding header come three ints: a fixed marker, then innerOffset
                    // and dataEnd each stored inverted with ~, so innerOffset 20 is written as
                    // -21.
                    randomAccessFile.writeInt(1245649008);
                    randomAccessFile.writeInt(~(int) innerOffset);
                    randomAccessFile.writeInt(~(int) dataEnd);
                    // The first moov copy goes at ftypSize + innerOffset, 52 in the example, with
                    // chunk offsets still absolute file positions.
                    randomAccessFile.seek(ftypSize + innerOffset);
                    moov.write(randomAccessFile);
                    PaddingBox padding2 = new PaddingBox();
                    padding2.size = paddingEnd - 8L;
                    padding2.write(randomAccessFile);
                    // The offsets are shifted back by playableOffset before the second
                    // ftyp and moov copy is written at that position.
                    Mp4Muxer.shiftChunkOffsets(moov, -1L * playableOffset);
                    // Each offset now equals the data's distance from playableOffset, so the
                    // second copy matches a reading of the file that starts there.
                    randomAccessFile.seek(playableOffset);
                    ftypBox.write(randomAccessFile);
                    moov.write(randomAccessFile);
                    dataHeader.write(randomAccessFile);
                } else {
                    // Unprotected, ftyp and moov start at byte 0, padding fills the rest of the
                    // reserve, and the data header closes it.
                    playableOffset = 0L;
                    randomAccessFile.seek(0L);
                    ftypBox.write(randomAccessFile);
                    moov.write(randomAccessFile);
                    PaddingBox padding3 = new PaddingBox();
                    // The padding fills the rest of the reserve after ftyp and moov,
                    // less the 24 bytes in the size formula above. Example: reserve
                    // 1056, ftyp 32 and moov 1000 give size 0.
                    padding3.size = dataStart - ftypSize - moovSize - 24L;
                    padding3.write(randomAccessFile);
                    dataHeader.write(randomAccessFile);
                }
            } catch (IOException e) {
                throw new RepairException("save error", e);
            }
            progressReporter.report(1L);
            AppLog.log(3, "Saved in " + ((System.nanoTime() - nanoTime) / 1000000L) + "ms");
        }
        // The target is closed and cleared; the result carries the reporter's values and
        // playableOffset narrowed to int.
        IoUtils.closeQuietly(dataFile);
        dataFile = null;
        return new SaveResult(progressReporter.sampleProgress, progressReporter.audioSeconds, progressReporter.videoSeconds, (int) playableOffset);
    }

    /** Closes what the repair opened and deletes its temporary copy of the reference. */
    public final void close() {
        IoUtils.closeQuietly(reader);
        IoUtils.closeQuietly(referenceInput);
        IoUtils.closeQuietly(dataFile);
        // tempFile exists only after the mp4v path copied the reference into the cache.
        if (tempFile != null) {
            tempFile.delete();
        }
    }
}
