package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Objects;

public final class Mp4Muxer {

    public final MediaSource sourceUri;
    public final MediaSource referenceUri;
    public final File targetFile;
    public final boolean hasAudio;
    public final boolean hasVideo;
    public final Context context;
    public final AnalyticsTracker callback;
    public final CancellationToken listener;
    public final Mp4Box trackInfo;
    public final long timescale;
    public final long duration;
    public final ProgressReporter progress;
    public File tempFile;
    public RandomAccessFile outputFile;
    public RandomAccessFile dataFile;
    public int trackIndex;
    public RandomAccessBinaryReader muxerState;
    public boolean started;
    public boolean finished;
    public long bytesWritten;
    public boolean cancelled;

    public Mp4Muxer(
            MediaSource sourceUri,
            MediaSource referenceUri,
            File targetFile,
            boolean hasAudio,
            boolean hasVideo,
            Context context,
            AnalyticsTracker callback,
            CancellationToken listener,
            ProgressCallback progressCallback) {
        this.sourceUri = sourceUri;
        this.referenceUri = referenceUri;
        this.targetFile = targetFile;
        this.hasAudio = hasAudio;
        this.hasVideo = hasVideo;
        this.context = context;
        this.callback = callback;
        this.listener = listener;

        // Both sources must carry a parsed moov box, or requireNonNull throws
        // NullPointerException. trackInfo comes from the reference, and timescale and duration
        // come from the source.
        Mp4Box completeObject = referenceUri.moov;
        Objects.requireNonNull(completeObject);
        this.trackInfo = completeObject;

        this.progress = new ProgressReporter(progressCallback);

        Mp4Box sourceBox = sourceUri.moov;
        Objects.requireNonNull(sourceBox);
        MovieHeader header = sourceBox.getMovieHeader();
        this.timescale = header.timescale;
        this.duration = header.duration;
    }

    /**
     * Adds offset in place to every chunk-offset entry in the sample table of each trak child.
     */
    public static void shiftChunkOffsets(Box box, final long offset) {
        // For each track box among the children
        ArrayList elements = (ArrayList) box.getChildren();
        for (Object it : elements) {
            Box track = (Box) it;
            if (CoroutineScopes.areEqual(track.type, "trak")) {
                Box stbl =  track.getChild("mdia").getChild("minf").getChild("stbl");
                // co64 is used when present, and stco otherwise. A trak with neither fails
                // requireNonNull.
                ChunkOffsetBox stco =  (ChunkOffsetBox) stbl.getChild("co64");
                if (stco == null) {
                    stco = (ChunkOffsetBox) stbl.getChild("stco");
                }
                Objects.requireNonNull(stco);
                boolean is64 = stco.is64Bit;
                int entrySize = stco.entrySize;
                // The entry count comes from the buffer size: capacity 40 with 4-byte entries
                // gives 10. A null buffer means no entries.
                int entryCount = stco.buffer == null ? 0 : stco.buffer.capacity() / entrySize;
                for (int i = 0; i < entryCount; i++) {
                    long oldOffset = is64
                            ? stco.buffer.getLong(i * entrySize)
                            : stco.buffer.getInt(i * entrySize);
                    long newOffset = oldOffset + offset;
                    if (is64) {
                        stco.buffer.putLong(i * entrySize, newOffset);
                    } else {
                        // For 32-bit entries the cast keeps only the low 32 bits of the sum.
                        stco.buffer.putInt(i * entrySize, (int) newOffset);
                    }
                }
            }
        }
    }

    /**
     * The token is polled only while cancelled is false. Once it is set, nothing is thrown from
     * here.
     */
    public final void checkCancelled() {
        if (!this.cancelled) {
            this.listener.throwIfCancelled();
        }
    }

    /**
     * Copies the reference uri in 4 KB chunks and checks cancellation before each write. An
     * IOException becomes RepairException, with the cause's message when there is one. Both
     * streams are closed on every path.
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
     * Both progress values divide by totalBytesWritten, so a zero total gives NaN or infinity.
     * Overall progress maps into 0.2–0.99: half the bytes gives 0.5 × 0.79 + 0.2 = 0.595.
     */
    public final void reportProgress(long bytesWritten, long totalBytesWritten, long currentSampleIndex, long totalSamples, long totalBytesExpected) {

        float total = totalBytesWritten;
        this.progress.sampleProgress = currentSampleIndex / total;
        this.progress.currentIndex = (int) totalSamples;
        this.progress.totalCount = (int) totalBytesExpected;
        this.progress.overallProgress = bytesWritten / total * 0.79F + 0.2F;
        this.progress.report(ProgressStage.SAMPLES, bytesWritten, totalBytesWritten);

    }

}
