/*
 * Drives the result and error screens under Robolectric against the application's real component
 * and repository. Each result test stores a repaired video row through insert, then opens the
 * screen by its provider uri and polls the main looper until the row is loaded or the screen
 * closes. Work that ends in a chooser is awaited the same way by chosen. Purchase state lives on
 * the shared purchase manager, which the paid test changes by reflection before opening the
 * screen.
 */
package com.calnorel.brilevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.core.AppComponent;
import app.core.BaseApplication;
import app.core.PurchaseManager;

import com.android.billingclient.api.Purchase;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import unnamed.Mp4Status;
import unnamed.Protection;
import unnamed.Video;
import unnamed.VideoRepository;
import unnamed.VideoUris;

/**
 * The result screen over a repaired video's row: its texts, the purchase path of a locked video,
 * what an unlocked one sends, its preview and the provider that serves it, its menu and the rating
 * prompt; the error result.
 */
@RunWith(RobolectricTestRunner.class)
public class ResultActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Component and repository come from the running test application, so rows inserted here are
     * the ones the activities and the video provider read.
     */
    private final AppComponent component = ((BaseApplication) RuntimeEnvironment.getApplication()).generatedComponent();
    private final VideoRepository repository = (VideoRepository) component.videoRepositoryFactory.get();

    /** A repaired video 75 s long, whose playable copy starts after a 6-byte head. */
    private Video saved(int percent) throws Exception {
        File dir = folder.newFolder();
        File output = new File(dir, "out.mp4");
        // Eleven bytes: the 6-byte head, then the 5-byte playable part, matching the offset 6
        // given to the row and the lengths the provider test expects.
        Files.write(output.toPath(), "HEAD..video".getBytes(StandardCharsets.US_ASCII));
        // The row is RECOVERABLE and LOCKED; percent is what showsTheRepairedVideo reads back in
        // the title.
        Video video = new Video(null, null, new File(dir, "in.mp4"), "in.mp4", 11L, 0L, Mp4Status.RECOVERABLE, 0L, null,
                null, null, percent, 75, 75, 6, output, Protection.LOCKED, null, 1);
        insert(video);
        return video;
    }

    private void insert(Video video) {
        // The insert runs on the database's query executor and join waits for it, so the row
        // exists before any screen opens.
        CompletableFuture.runAsync(() -> repository.getSource().insert(video), repository.getSource().database.getQueryExecutor()).join();
    }

    private ResultActivity open(String id) throws InterruptedException {
        ResultActivity activity = Robolectric.buildActivity(ResultActivity.class,
                new Intent().setData(VideoUris.forVideo(RuntimeEnvironment.getApplication(), id))).setup().get();
        // Loading happens off the main thread: each pass idles the main looper so posted results
        // run, then sleeps 10 ms, about 2 s in all before the activity is returned as it is; a
        // missing row ends the loop early by finishing the screen.
        for (int i = 0; i < 200 && activity.getRepairItem() == null && !activity.isFinishing(); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return activity;
    }

    /** The chooser the activity starts once its background work is done. */
    private static Intent chosen(ResultActivity activity) throws InterruptedException {
        Intent chooser = null;
        // Up to 300 passes of 10 ms, about 3 s; null comes back if nothing was started.
        for (int i = 0; i < 300 && chooser == null; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            chooser = Shadows.shadowOf(activity).getNextStartedActivity();
            Thread.sleep(10);
        }
        return chooser;
    }

    private static String text(ResultActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheRepairedVideo() throws Exception {
        ResultActivity activity = open(saved(100).id);
        assertEquals("in.mp4", text(activity, R.id.source_name));
        assertEquals(activity.getString(R.string.result_complete_title), activity.getTitle().toString());
        // 75 seconds shows as 1:15 in the summary.
        assertEquals(activity.getString(R.string.result_complete_summary, "1:15"), text(activity, R.id.summary));

        // At 40 percent the title switches to the partial text, formatted with the percentage.
        ResultActivity partly = open(saved(40).id);
        assertEquals(activity.getString(R.string.result_partial_title, 40), partly.getTitle().toString());
    }

    @Test
    public void lockedVideoStartsThePurchaseAndStaysLocked() throws Exception {
        ResultActivity activity = open(saved(100).id);
        activity.findViewById(R.id.save_button).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // With no purchase, pressing save starts no activity, and the row keeps its LOCKED
        // protection.
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
        assertEquals(Protection.LOCKED, activity.getRepairItem().protection);
    }

    @Test
    public void paidVideoIsUnlockedAndPlayed() throws Exception {
        // Only a test sets the billing stand-in to paid.
        Field purchases = PurchaseManager.class.getDeclaredField("purchases");
        purchases.setAccessible(true);
        // The test relies on one purchase in the list making the manager report paid.
        purchases.set(component.purchaseManagerFactory.get(), Collections.singletonList(new Purchase()));
        Video video = saved(100);
        ResultActivity activity = open(video.id);

        activity.findViewById(R.id.play_button).performClick();
        // The chooser carries the real intent in EXTRA_INTENT.
        Intent view = chosen(activity).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(VideoUris.forVideo(activity, video.id), view.getData());
        // Unlocking strips the 6-byte head, leaving only the 5 bytes "video" in the output file.
        assertEquals("video", new String(Files.readAllBytes(video.outputFile.toPath()), StandardCharsets.US_ASCII));
        assertEquals(Protection.UNLOCKED, activity.getRepairItem().protection);
    }

    @Test
    public void missingVideoClosesTheScreen() throws Exception {
        // No row has the id "none", so open returns once the screen finishes.
        ResultActivity activity = open("none");
        assertTrue(activity.isFinishing());
        assertEquals(activity.getString(R.string.video_not_found), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void previewPlaysTheVideoAndAShortOneIsNotOk() throws Exception {
        Video video = saved(100);
        ResultActivity result = open(video.id);
        result.findViewById(R.id.preview_button).performClick();
        ShadowActivity.IntentForResult request = Shadows.shadowOf(result).getNextStartedActivityForResult();
        // The preview is started for a result with request code 3, which the rating test answers
        // with RESULT_OK.
        assertEquals(3, request.requestCode);
        assertEquals(VideoUris.forVideo(result, video.id), request.intent.getData());

        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, request.intent).setup().get();
        ShadowVideoView player = Shadows.shadowOf(preview.getVideoView());
        assertEquals(request.intent.getData(), player.getVideoURIString() == null ? null : Uri.parse(player.getVideoURIString()));
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
        preview.finish();
        // Finishing the preview at once, without watching, leaves RESULT_CANCELED as its result.
        assertEquals(Activity.RESULT_CANCELED, Shadows.shadowOf(preview).getResultCode());
    }

    @Test
    public void providerServesALockedVideoFromItsOffsetAndAnUnlockedOneWhole() throws Exception {
        Video video = saved(100);
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Uri uri = VideoUris.forVideo(RuntimeEnvironment.getApplication(), video.id);
        // The provider's query gives the source's display name for the uri.
        try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals("in.mp4", cursor.getString(cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)));
        }
        assertEquals("video/mp4", resolver.getType(uri));
        try (AssetFileDescriptor locked = resolver.openAssetFileDescriptor(uri, "r")) {
            // Locked, the descriptor starts at the 6-byte offset and covers the remaining 5 of the
            // 11 bytes.
            assertEquals(6, locked.getStartOffset());
            assertEquals(5, locked.getLength());
        }

        // The copy keeps the video's id but takes UNLOCKED protection; the test expects inserting
        // it to take the place of the stored row.
        Video unlocked = Video.copy(video, null, null, null, null, null, null, null, null, null, 0, null,
                Protection.UNLOCKED, null, false, 0xD7FC0);
        insert(unlocked);
        try (AssetFileDescriptor whole = resolver.openAssetFileDescriptor(uri, "r")) {
            // Unlocked, the file is served from byte 0.
            assertEquals(0, whole.getStartOffset());
        }
    }

    @Test
    public void errorResultShowsItsTextsAndButtons() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ErrorResultActivity.class)
                .setData(Uri.parse("file:///videos/in.mp4")).putExtra("DISPLAY_NAME", "in.mp4");
        ErrorResultActivity activity = Robolectric.buildActivity(ErrorResultActivity.class, intent).setup().get();
        assertEquals("in.mp4", ((TextView) activity.findViewById(R.id.source_name)).getText().toString());
        assertEquals(activity.getString(R.string.error_result_message), ((TextView) activity.findViewById(R.id.error_message)).getText().toString());

        // Retry sends the user back to the wizard's start screen and closes this one.
        activity.findViewById(R.id.btn_retry).performClick();
        assertEquals(com.calnorel.brilevan.wizard.StartActivity.class.getName(),
                Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void menuSendsTheBugReportPrivacyPolicyAndFacebookPage() throws Exception {
        ResultActivity activity = open(saved(100).id);
        ShadowActivity shadow = Shadows.shadowOf(activity);
        shadow.clickMenuItem(R.id.menu_send_bug_report);
        // The bug report is a chooser over an email intent whose attachment is a log served by the
        // app's file provider; the log text begins with "Android ".
        Intent email = chosen(activity).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", email.getType());
        Uri log = email.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.calnorel.brilevan.fileprovider", log.getAuthority());
        try (InputStream in = activity.getContentResolver().openInputStream(log)) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).startsWith("Android "));
        }

        shadow.clickMenuItem(R.id.menu_privacy_policy);
        assertEquals(activity.getString(R.string.privacy_policy_url), shadow.getNextStartedActivity().getDataString());
        shadow.clickMenuItem(R.id.menu_facebook_like);
        assertEquals("fb://page/" + activity.getString(R.string.facebook_page_id), shadow.getNextStartedActivity().getDataString());
    }

    private static void watchPreview(ResultActivity activity) {
        activity.findViewById(R.id.preview_button).performClick();
        Intent preview = Shadows.shadowOf(activity).getNextStartedActivityForResult().intent;
        // receiveResult hands back RESULT_OK, which the result screen takes as a watched preview.
        Shadows.shadowOf(activity).receiveResult(preview, Activity.RESULT_OK, null);
    }

    @Test
    public void ratingIsAskedAfterAWatchedPreviewThenWaits() throws Exception {
        ResultActivity activity = open(saved(100).id);
        watchPreview(activity);
        // The prompt comes after a delay, so the looper is run one second ahead before the dialog
        // is read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The positive button opens the app's store page by its package name.
        assertEquals("market://details?id=com.calnorel.brilevan", Shadows.shadowOf(activity).getNextStartedActivity().getDataString());

        // The next ask waits: a second watched preview asks nothing.
        ShadowDialog.reset();
        watchPreview(activity);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // getLatestDialog is null because reset cleared the earlier dialog and no new one was
        // shown.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
