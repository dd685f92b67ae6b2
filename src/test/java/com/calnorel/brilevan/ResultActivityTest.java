package com.calnorel.brilevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import app.core.AppComponent;
import app.core.BaseApplication;
import app.core.PurchaseManager;

import com.android.billingclient.api.Purchase;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.concurrent.CompletableFuture;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import unnamed.Mp4Status;
import unnamed.Protection;
import unnamed.Video;
import unnamed.VideoRepository;
import unnamed.VideoUris;

/**
 * The result screen over a repaired video's row: its texts, the purchase path of a locked video,
 * and what an unlocked one sends.
 */
@RunWith(RobolectricTestRunner.class)
public class ResultActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final AppComponent component = ((BaseApplication) RuntimeEnvironment.getApplication()).generatedComponent();
    private final VideoRepository repository = (VideoRepository) component.billingFactory.get();

    /** A repaired video 75 s long, whose playable copy starts after a 6-byte head. */
    private Video saved(int percent) throws Exception {
        File dir = folder.newFolder();
        File output = new File(dir, "out.mp4");
        Files.write(output.toPath(), "HEAD..video".getBytes(StandardCharsets.US_ASCII));
        Video video = new Video(null, null, new File(dir, "in.mp4"), "in.mp4", 11L, 0L, Mp4Status.RECOVERABLE, 0L, null,
                null, null, percent, 75, 75, 6, output, Protection.LOCKED, null, 1);
        CompletableFuture.runAsync(() -> repository.getSource().insert(video), repository.getSource().database.getQueryExecutor()).join();
        return video;
    }

    private ResultActivity open(String id) throws InterruptedException {
        ResultActivity activity = Robolectric.buildActivity(ResultActivity.class,
                new Intent().setData(VideoUris.forVideo(RuntimeEnvironment.getApplication(), id))).setup().get();
        for (int i = 0; i < 200 && activity.getRepairItem() == null && !activity.isFinishing(); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return activity;
    }

    private static String text(ResultActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheRepairedVideo() throws Exception {
        ResultActivity activity = open(saved(100).id);
        assertEquals("in.mp4", text(activity, 2131231150));
        assertEquals(activity.getString(2131755388), activity.getTitle().toString());
        assertEquals(activity.getString(2131755387, "1:15"), text(activity, 2131231151));

        ResultActivity partly = open(saved(40).id);
        assertEquals(activity.getString(2131755396, 40), partly.getTitle().toString());
    }

    @Test
    public void lockedVideoStartsThePurchaseAndStaysLocked() throws Exception {
        ResultActivity activity = open(saved(100).id);
        activity.findViewById(2131231091).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
        assertEquals(Protection.LOCKED, activity.getRepairItem().protection);
    }

    @Test
    public void paidVideoIsUnlockedAndPlayed() throws Exception {
        // Only a test sets the billing stand-in to paid.
        Field purchases = PurchaseManager.class.getDeclaredField("purchases");
        purchases.setAccessible(true);
        purchases.set(component.purchaseManagerFactory.get(), Collections.singletonList(new Purchase()));
        Video video = saved(100);
        ResultActivity activity = open(video.id);

        activity.findViewById(2131231063).performClick();
        Intent chooser = null;
        for (int i = 0; i < 200 && chooser == null; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            chooser = Shadows.shadowOf(activity).getNextStartedActivity();
            Thread.sleep(10);
        }
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(VideoUris.forVideo(activity, video.id), view.getData());
        assertEquals("video", new String(Files.readAllBytes(video.outputFile.toPath()), StandardCharsets.US_ASCII));
        assertEquals(Protection.UNLOCKED, activity.getRepairItem().protection);
    }

    @Test
    public void missingVideoClosesTheScreen() throws Exception {
        ResultActivity activity = open("none");
        assertTrue(activity.isFinishing());
        assertEquals(activity.getString(2131755438), ShadowToast.getTextOfLatestToast());
    }
}
