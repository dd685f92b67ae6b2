package com.calnorel.brilevan.wizard;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.PowerManager;
import android.view.View;
import android.widget.TextView;

import com.calnorel.brilevan.R;
import com.calnorel.brilevan.ResultActivity;
import com.calnorel.brilevan.StartApp;
import com.calnorel.brilevan.repair.ForegroundService;
import com.calnorel.brilevan.repair.RepairController;
import com.calnorel.brilevan.repair.RepairState;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowPowerManager;

import unnamed.Mp4Box;
import unnamed.RepairEngineTest;

/**
 * The repair wizard as the app joins it: a video opened with the app goes through the input
 * checks and the reference search to the repair, each state on its screen, the repair itself in
 * the foreground service, and ends on the repaired video's result.
 */
@RunWith(RobolectricTestRunner.class)
public class RepairFlowTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private File copy(String name, File dir, String as) throws IOException {
        File file = new File(dir, as);
        try (InputStream in = getClass().getResourceAsStream("/videos/" + name)) {
            Files.copy(in, file.toPath());
        }
        return file;
    }

    /**
     * A copy of av.mp4 cut off after its mdat, as a recording stopped before its moov, with the
     * given count of zero bytes added to the mdat, in a folder of its own beside its reference.
     */
    private File brokenWithReference(int padding) throws IOException {
        File dir = folder.newFolder();
        copy("ref_av.mp4", dir, "ref.mp4");
        File file = copy("av.mp4", dir, "broken.mp4");
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
            Mp4Box boxes = new Mp4Box(raf);
            long start = boxes.offsetOf(boxes.dataHeader());
            long size = boxes.findBox("mdat").declaredSize + padding;
            raf.setLength(start + size);
            raf.seek(start);
            raf.writeInt((int) size);
        }
        return file;
    }

    @SuppressWarnings("unchecked")
    private ActivityController<Activity> open(File input) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StartActivity.class).setData(Uri.fromFile(input));
        return StartApp.settle((ActivityController<Activity>) (ActivityController<?>) Robolectric.buildActivity(StartActivity.class, intent).setup(), null);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void brokenVideoWithReferenceBesideItIsRepaired() throws Exception {
        File input = brokenWithReference(0);
        ActivityController<Activity> screen = open(input);
        Activity ready = screen.get();
        assertTrue(ready instanceof ReadyActivity);
        assertEquals("ref.mp4", text(ready, R.id.fileNameText));
        // Going on as if the input were not broken is refused here: the Ready state stays.
        ((ReadyActivity) ready).repairManager.continueRepair();
        assertEquals(RepairState.READY, ((ReadyActivity) ready).repairManager.getState());

        ready.findViewById(R.id.continueButton).performClick();
        // Done, the repaired video's result screen opens.
        Activity result = StartApp.settle(screen, null).get();
        assertTrue(result instanceof ResultActivity);
        assertEquals("broken.mp4", text(result, R.id.source_name));

        // A locked result hides the repaired video inside a free box; cut from its own ftyp, it
        // holds every video sample of the original.
        File output = new File(input.getParentFile(), "broken_fixed.mp4");
        byte[] data = Files.readAllBytes(output.toPath());
        int start = new String(data, StandardCharsets.ISO_8859_1).indexOf("ftyp", 8) - 4;
        assertArrayEquals(RepairEngineTest.sampleSizes(copy("av.mp4", folder.newFolder(), "av.mp4"), 0, "vide"),
                RepairEngineTest.sampleSizes(output, start, "vide"));
    }

    @Test
    public void failuresShowTheirErrorScreen() throws Exception {
        // A text file is no video: the file error, with no retry.
        File text = new File(folder.newFolder(), "notes.mp4");
        Files.write(text.toPath(), "not a video".getBytes(StandardCharsets.UTF_8));
        ActivityController<Activity> screen = open(text);
        Activity error = screen.get();
        assertTrue(error instanceof ErrorActivity);
        assertEquals(error.getString(R.string.title_file_error), text(error, R.id.titleText));
        assertEquals(View.GONE, error.findViewById(R.id.retryButton).getVisibility());
        screen.pause().stop().destroy();

        // Cancelling a running repair (slowed by 64 MB of data to scan): the cancelled screen,
        // with retry and close.
        screen = open(brokenWithReference(64 << 20));
        screen.get().findViewById(R.id.continueButton).performClick();
        screen = StartApp.settle(screen, "click:cancelButton");
        assertEquals(RepairState.REPAIRING, ((RepairingActivity) screen.get()).repairManager.getState());
        screen.get().findViewById(R.id.cancelButton).performClick();
        screen = StartApp.settle(screen, null);
        Activity cancelled = screen.get();
        assertTrue(cancelled instanceof ErrorActivity);
        assertEquals(cancelled.getString(R.string.title_canceled), text(cancelled, R.id.titleText));
        assertEquals(View.VISIBLE, cancelled.findViewById(R.id.retryButton).getVisibility());
        assertEquals(View.VISIBLE, cancelled.findViewById(R.id.closeButton).getVisibility());

        // Retry starts the same video again.
        cancelled.findViewById(R.id.retryButton).performClick();
        assertTrue(StartApp.settle(screen, null).get() instanceof ReadyActivity);
    }

    @Test
    public void repairRunsInTheForegroundService() throws Exception {
        ActivityController<Activity> screen = open(brokenWithReference(0));
        screen.get().findViewById(R.id.continueButton).performClick();

        // The repair's start starts the service, which holds a wake lock and shows the progress.
        ShadowApplication app = Shadows.shadowOf(RuntimeEnvironment.getApplication());
        Intent start = app.getNextStartedService();
        ServiceController<ForegroundService> service = Robolectric.buildService(ForegroundService.class, start).create().startCommand(0, 1);
        Notification notification = Shadows.shadowOf(service.get()).getLastForegroundNotification();
        assertEquals("broken.mp4", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(RepairingActivity.class.getName(),
                Shadows.shadowOf(notification.contentIntent).getSavedIntents()[0].getComponent().getClassName());
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(lock.isHeld());
        assertEquals(Service.START_NOT_STICKY, service.get().onStartCommand(null, 0, 2));

        // Its end stops the service and releases the lock.
        RepairController manager = ((ReadyActivity) screen.get()).repairManager;
        for (int i = 0; i < 1000 && manager.getState() == RepairState.REPAIRING; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        service.withIntent(app.getNextStartedService()).startCommand(0, 3);
        assertTrue(Shadows.shadowOf(service.get()).isStoppedBySelf());
        assertFalse(lock.isHeld());
    }
}
