/*
 * Exercises the repair engine end to end on sample videos copied from the /videos resources.
 * broken truncates a copy at the end of its mdat, parsed resolves a file and reads it into a
 * MediaSource, and repair runs Mp4Muxer's repair and save. repair's progress listener records
 * stages and overall progress in the shared fields. Results are checked with sampleSizes, which
 * reads one track's stsz sample sizes through isoparser rather than the app's own reader. Other
 * tests cover cancellation, the binary reader at the end of a file, a content provider naming an
 * unreachable file, and a non-video input.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.CancellationException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.mp4parser.IsoFile;
import org.mp4parser.boxes.iso14496.part12.SampleSizeBox;
import org.mp4parser.boxes.iso14496.part12.TrackBox;
import org.mp4parser.tools.Path;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The repair engine: a video cut off before its moov box, repaired with a reference video from
 * the same encoder, read back by an independent parser (isoparser).
 */
@RunWith(RobolectricTestRunner.class)
public class RepairEngineTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Context context = RuntimeEnvironment.getApplication();
    private final AnalyticsLogger analytics = new AnalyticsLogger(context, FirebaseAnalytics.getInstance(context));
    /**
     * stages gathers every stage the muxer reports, in order, and progress keeps the last overall
     * progress. Both start empty and zero in each test, as JUnit makes a new instance per test
     * method.
     */
    private final java.util.ArrayList<ProgressStage> stages = new java.util.ArrayList<>();
    private float progress;

    private File resource(String name) throws IOException {
        // Each call copies into a new temporary folder, so two calls for one name give separate
        // files. broken can therefore cut its copy without touching the one used for comparison.
        File file = new File(folder.newFolder(), name);
        try (InputStream in = getClass().getResourceAsStream("/videos/" + name)) {
            Files.copy(in, file.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        }
        return file;
    }

    /** The same file with its moov box (at the end) cut off. */
    private File broken(String name) throws IOException {
        File file = resource(name);
        long moov;
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
            Mp4Box boxes = new Mp4Box(raf);
            // The cut falls where the mdat ends, at its header's offset plus its declared size,
            // which drops a moov that follows it.
            moov = boxes.offsetOf(boxes.dataHeader()) + boxes.findBox("mdat").declaredSize;
            raf.setLength(moov);
        }
        return file;
    }

    private MediaSource parsed(File file) {
        // The resolver gets 0 as its last argument. The metadata is parsed with a supplier that
        // always answers false, and only the parsed moov is copied onto the resolved source.
        MediaSource source = new MediaUriResolver(context, analytics, 0).resolve(Uri.fromFile(file));
        source.moov = new VideoMetadataLoader(context, false).parseVideo(source, () -> false).moov;
        return source;
    }

    private SaveResult repair(File input, File reference, File output, boolean protect, CancellationToken token) throws IOException {
        // The shorter overload writes to a separate output, with inPlace false.
        return repair(input, reference, output, protect, false, token);
    }

    private SaveResult repair(File input, File reference, File output, boolean protect, boolean inPlace, CancellationToken token) throws IOException {
        Mp4Muxer muxer = new Mp4Muxer(parsed(input), parsed(reference), output, protect, inPlace, context,
                analytics, token, (reporter, stage) -> {
                    stages.add(stage);
                    // The listener runs on each report, so after a successful run stages ends with
                    // the last stage reported and progress holds the final overall value.
                    progress = reporter.overallProgress;
                });
        // close runs in finally, so the muxer is closed whether save returns or repair throws, for
        // example a RepairException or the token's CancellationException.
        try {
            return muxer.save(muxer.repair());
        } finally {
            muxer.close();
        }
    }

    public static long[] sampleSizes(File file, long offset, String handler) throws IOException {
        File copy = file;
        // With a positive offset, the bytes from that offset to the end are copied to a sibling
        // file ending in .playable, so a result hidden inside another file parses as if it started
        // there. Offset 0 reads the file itself.
        if (offset > 0) {
            copy = new File(file.getPath() + ".playable");
            try (FileChannel in = new java.io.FileInputStream(file).getChannel();
                 FileChannel out = new FileOutputStream(copy).getChannel()) {
                in.transferTo(offset, in.size() - offset, out);
            }
        }
        try (IsoFile iso = new IsoFile(copy)) {
            // Only the first track whose handler type matches is read; null means no such track.
            for (TrackBox trak : iso.getMovieBox().getBoxes(TrackBox.class)) {
                if (trak.getMediaBox().getHandlerBox().getHandlerType().equals(handler)) {
                    SampleSizeBox stsz = Path.getPath(trak, "mdia/minf/stbl/stsz");
                    long[] sizes = new long[(int) stsz.getSampleCount()];
                    for (int i = 0; i < sizes.length; i++) {
                        sizes[i] = stsz.getSampleSizeAtIndex(i);
                    }
                    return sizes;
                }
            }
        }
        return null;
    }

    @Test
    public void repairsH264WithAacFromReference() throws IOException {
        File output = new File(folder.getRoot(), "out.mp4");
        SaveResult result = repair(broken("av.mp4"), resource("ref_av.mp4"), output, false, () -> { });
        long[] original = sampleSizes(resource("av.mp4"), 0, "vide");
        // The video samples must match the uncut original one for one, size for size.
        assertTrue(Arrays.equals(original, sampleSizes(output, 0, "vide")));
        long[] audio = sampleSizes(output, 0, "soun");
        assertNotNull(audio);
        assertTrue(Arrays.equals(sampleSizes(resource("av.mp4"), 0, "soun"), audio));
        // An unprotected result starts at offset 0, unlike the protected one checked further down.
        assertEquals(0, result.offset);
        assertEquals(3, result.videoDuration);
        assertTrue(stages.contains(ProgressStage.COPY) && stages.contains(ProgressStage.SAMPLES));
        // SAVE is the last stage reported, and overall progress ends at exactly 1.
        assertEquals(ProgressStage.SAVE, stages.get(stages.size() - 1));
        assertEquals(1F, progress, 0F);
    }

    @Test
    public void repairsVideoWithoutAudio() throws IOException {
        File output = new File(folder.getRoot(), "out.mp4");
        repair(broken("v.mp4"), resource("ref_v.mp4"), output, false, () -> { });
        assertTrue(Arrays.equals(sampleSizes(resource("v.mp4"), 0, "vide"), sampleSizes(output, 0, "vide")));
        // The output has no track with a soun handler, so sampleSizes returns null.
        assertEquals(null, sampleSizes(output, 0, "soun"));
    }

    @Test
    public void repairsHevcMpeg4AndAudioOnlyWithTheirRecoverers() throws IOException {
        // Each clip is repaired with its ref_ counterpart. a.mp4 is checked on its sound track,
        // the others on their video track.
        for (String name : new String[] {"hevc.mp4", "mp4v.mp4", "a.mp4"}) {
            File output = new File(folder.getRoot(), "out-" + name);
            repair(broken(name), resource("ref_" + name), output, false, () -> { });
            String handler = name.equals("a.mp4") ? "soun" : "vide";
            assertTrue(name, Arrays.equals(sampleSizes(resource(name), 0, handler), sampleSizes(output, 0, handler)));
        }
    }

    @Test(timeout = 60000)
    public void videoCutOffInsideItsMediaDataRepairsTheFramesThatAreThere() throws IOException {
        File input = broken("av.mp4");
        try (RandomAccessFile raf = new RandomAccessFile(input, "rw")) {
            // Another 8000 bytes are cut from the end of the mdat, so its last samples are missing
            // or partial; the timeout caps the run at 60 seconds.
            raf.setLength(raf.length() - 8000);
        }
        File output = new File(folder.getRoot(), "out.mp4");
        repair(input, resource("ref_av.mp4"), output, false, () -> { });
        long[] original = sampleSizes(resource("av.mp4"), 0, "vide");
        long[] repaired = sampleSizes(output, 0, "vide");
        // The repaired track must be a non-empty prefix of the original: shorter than the
        // original, with its first sizes equal.
        assertTrue(repaired.length > 0 && repaired.length < original.length);
        assertTrue(Arrays.equals(Arrays.copyOf(original, repaired.length), repaired));
    }

    @Test
    public void repairsInPlace() throws IOException {
        File input = broken("av.mp4");
        // The input is also the output, with inPlace set, and is read back from offset 0.
        repair(input, resource("ref_av.mp4"), input, false, true, () -> { });
        assertTrue(Arrays.equals(sampleSizes(resource("av.mp4"), 0, "vide"), sampleSizes(input, 0, "vide")));
    }

    @Test
    public void protectedResultHoldsAPlayableCopyFromItsOffset() throws IOException {
        File output = new File(folder.getRoot(), "out.mp4");
        SaveResult result = repair(broken("av.mp4"), resource("ref_av.mp4"), output, true, () -> { });
        // A protected result keeps the playable copy at result.offset inside the output, so its
        // samples are read after cutting the file there.
        assertTrue(result.offset > 0);
        assertTrue(Arrays.equals(sampleSizes(resource("av.mp4"), 0, "vide"), sampleSizes(output, result.offset, "vide")));
    }

    @Test
    public void cancelledRunEndsWithTheCancelError() throws IOException {
        File output = new File(folder.getRoot(), "out.mp4");
        // A one-element array lets the lambda count its calls. The token throws on its 21st call,
        // and the exception must reach the caller as a CancellationException.
        int[] checks = {0};
        try {
            repair(broken("av.mp4"), resource("ref_av.mp4"), output, false, () -> {
                if (++checks[0] > 20) {
                    throw new CancellationException();
                }
            });
            fail("a cancelled repair gave a result");
        } catch (CancellationException expected) {
            assertTrue(checks[0] > 20);
        }
    }

    @Test
    public void valueCutByTheEndOfTheFileReadsZerosPastIt() throws IOException {
        File file = folder.newFile("six.bin");
        // Read big-endian, the first int is 0x00000102, which is 258. The second has only 3 and 4
        // left, and the two bytes past the end read as zero, giving 0x03040000.
        Files.write(file.toPath(), new byte[] {0, 0, 1, 2, 3, 4});
        try (RandomAccessBinaryReader reader = new RandomAccessBinaryReader(file)) {
            assertEquals(258, reader.readInt());
            assertEquals(0x03040000, reader.readInt());
        }
    }

    /** Names files that this app can't reach, as scoped storage does, and knows their name and size. */
    public static class UnreachableFiles extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Every requested column of the single row is filled: _data with a path outside the
            // app's reach, _size with 29253, and any other column with the name holiday.mp4.
            MatrixCursor cursor = new MatrixCursor(projection);
            Object[] row = new Object[projection.length];
            for (int i = 0; i < row.length; i++) {
                row[i] = projection[i].equals("_data") ? "/storage/emulated/0/DCIM/VID_1.mp4"
                        : projection[i].equals("_size") ? (Object) 29253L : "holiday.mp4";
            }
            cursor.addRow(row);
            return cursor;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void unreachableFileTakesItsNameAndSizeFromItsProvider() {
        // The provider is registered under the authority the uri below uses, so the resolver's
        // query reaches it.
        Robolectric.setupContentProvider(UnreachableFiles.class, "media.example");
        MediaSource source = new MediaUriResolver(context, analytics, 0).resolve(Uri.parse("content://media.example/video/7"));
        // With no file set, the name and size can only have come from the provider's columns.
        assertEquals(null, source.file);
        assertEquals("holiday.mp4", source.name);
        assertEquals(29253L, source.size);
    }

    @Test
    public void nonVideoInputEndsInRepairException() throws IOException {
        File input = folder.newFile("notes.mp4");
        // The file keeps the first 32 bytes of av.mp4, then an mdat box. Its size field is 200000
        // + 8 = 200008, covering its header and 200000 letters a. The layout parses, but the
        // repair finds no sample in it.
        byte[] text = new byte[200000];
        Arrays.fill(text, (byte) 'a');
        try (RandomAccessFile raf = new RandomAccessFile(input, "rw")) {
            raf.write(Files.readAllBytes(resource("av.mp4").toPath()), 0, 32);
            raf.writeInt(text.length + 8);
            raf.writeBytes("mdat");
            raf.write(text);
        }
        try {
            repair(input, resource("ref_av.mp4"), new File(folder.getRoot(), "out.mp4"), false, () -> { });
            fail("text repaired as video");
        } catch (RepairException expected) {
            assertEquals("no samples recovered", expected.getMessage());
        }
    }
}
