/*
 * Plays a video from the intent's data URI in a VideoView and reports its completion and error
 * events to analytics. Dependencies, including a VideoRepository, are assigned once by inject,
 * while the view and a second lazy value are built on first use by VideoViewFactory. The video
 * field, when set, supplies the duration used for progress. hasError, errorProgress and startTime,
 * recorded during playback, decide in finish whether the result is RESULT_OK or RESULT_CANCELED.
 * onResume shows the controls, starts a PreviewLoader coroutine and defers a purchase check.
 */
package com.calnorel.brilevan;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.EmptyCoroutineContext;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.ActionBar;
import androidx.lifecycle.LifecycleOwnerKt;

import app.core.ConfigModule;

import core.ActivityComponent;
import app.core.AppComponent;
import app.core.BillingActivity;
import core.PreviewActivityInjector;
import app.core.PreviewLoader;
import app.core.PurchaseManager;
import app.core.VideoViewFactory;

import app.repair.ui.InjectorCallback;
import app.repair.ui.PurchaseStateCallback;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import unnamed.AnalyticsLogger;
import unnamed.Video;
import unnamed.VideoRepository;

public final class PreviewActivity extends BillingActivity implements 
    MediaPlayer.OnPreparedListener, 
    MediaPlayer.OnCompletionListener, 
    MediaPlayer.OnErrorListener 
{
    /**
     * Guards inject so dependencies are assigned at most once.
     */
    public boolean injected3 = false;
    
    public VideoRepository repository;
    public final Lazy videoView;
    /**
     * Set by the first error only; onError ignores any later ones.
     */
    public boolean hasError;
    /**
     * Fraction of the duration reached at the first error, or 0 when the duration is unknown.
     */
    public float errorProgress;
    /**
     * System.nanoTime taken in onCreate, used by finish to measure how long the screen stayed
     * open.
     */
    public long startTime;
    public final Lazy lazyAnalytics;
    public Video video;
    public MediaController mediaController;

    public PreviewActivity() {
        addOnContextAvailableListener(new InjectorCallback(this, 3));
        // Both values come from the same factory class, chosen by the second argument, and are
        // built only on first access.
        videoView = LazyKt.lazy(new VideoViewFactory(this, 0));
        lazyAnalytics = LazyKt.lazy(new VideoViewFactory(this, 1));
    }

    public final VideoView getVideoView() {
        return (VideoView) videoView.getValue();
    }

    @Override 
    public final boolean onSupportNavigateUp() {
        // Up navigation goes through finish, so the watched result is still set.
        finish();
        return true;
    }

    @Override
    public final void inject() {
        if (!injected3) {
            injected3 = true;
            AppComponent appComponent = ((ActivityComponent) (PreviewActivityInjector) generatedComponent()).appComponent;
            analytics = (AnalyticsLogger) appComponent.loggerFactory.get();
            remoteConfig = (ConfigModule) appComponent.remoteConfigFactory.get();
            billingManager = (PurchaseManager) appComponent.purchaseManagerFactory.get();
            repository = (VideoRepository) appComponent.videoRepositoryFactory.get();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131427356);
        setTitle(2131755355);
        getVideoView().setOnPreparedListener(this);
        getVideoView().setOnCompletionListener(this);
        getVideoView().setOnErrorListener(this);
        // The URI is set and playback started at once; onPrepared does nothing.
        getVideoView().setVideoURI(getIntent().getData());
        getVideoView().start();
        analytics.logEvent("preview", "started");
        // Must be created here, since onResume calls show on it.
        mediaController = new MediaController(this);
        getVideoView().setMediaController(mediaController);
        // Timing starts after playback is requested, so finish counts seconds from this point.
        startTime = System.nanoTime();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Takes the longer of the video and audio durations and scales it by 1000 to milliseconds, so
     * 12 and 13 give 13000; returns 0 while no video is known.
     */
    public final long getDurationMillis() {
        Video it = video;
        if (it != null) {
            return Math.max(it.videoDuration, it.audioDuration) * 1000L;
        }
        return 0L;
    }

    public final void trackProgress(MediaPlayer player, String userElement, String errorMessage) {
        long position;
        // A callback passes its own player; onPause passes null, so the view's position is read
        // instead.
        if (player != null) {
            position = player.getCurrentPosition();
        } else {
            position = getVideoView().getCurrentPosition();
        }
        long currentMs = position;
        long durationMs = getDurationMillis();
        // Skipped when the duration is 0, which avoids dividing by zero.
        if (durationMs > 0) {
            // Capped at 100, so 30000 ms into a 20000 ms duration gives 150, reported as 100.
            int progressPercentage = (int)Math.min((100 * currentMs) / durationMs, 100);
            analytics.getClass();
        }
        analytics.getClass();
    }

    @Override 
    public final void onPause() {
        super.onPause();
        // Records progress under the user element pause, then pauses only if the video is playing.
        trackProgress(null, "pause", null);
        if (getVideoView().isPlaying()) {
            getVideoView().pause();
        }
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        // playback is started in onCreate
    }

    @Override 
    public final void onCompletion(MediaPlayer mediaPlayer) {
        // Completion after an error carries the error state, so the two cases can be told apart in
        // the log.
        String errorState = hasError ? "error" : "no error";
        analytics.log(0L, "preview", "completed", errorState);
        trackProgress(mediaPlayer, "completed", errorState);
        // finish then picks the result from hasError, errorProgress and elapsed time.
        finish();
    }

    @Override
    public final void finish() {
        boolean watched;
        // Whole seconds, truncated, so 5.9 seconds counts as 5 and gives RESULT_CANCELED, while a
        // clean 10-second session gives RESULT_OK and an error at progress 0.5 after 10 seconds
        // gives RESULT_CANCELED.
        long sessionDuration = (System.nanoTime() - startTime) / 
                              1000000000L;
        
        // Result is OK unless playback failed before 95% or lasted at most 5 seconds
        if (hasError && !(errorProgress > 0.95) || sessionDuration <= 5) {
            watched = false;
        } else {
            watched = true;
        }
        // An error at exactly 0.95 still gives RESULT_CANCELED, since progress must be above 0.95.
        setResult(watched ? RESULT_OK : RESULT_CANCELED);
        super.finish();
    }

    @Override 
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        // Only the first error is measured and logged; repeated callbacks skip this block.
        if (!hasError) {
            hasError = true;
            long durationMs = getDurationMillis();
            // Progress as a fraction, so 4500 ms into a 9000 ms duration gives 0.5.
            errorProgress = durationMs == 0L ? 0.0F : (float) (long) mediaPlayer.getCurrentPosition() / durationMs;
            String errorData = String.valueOf(extra);
            analytics.log(0L, "preview", 
                    "error " + what, errorData);
            trackProgress(mediaPlayer, "error", errorData);
        }
        // Returning false leaves the error unhandled, so the VideoView goes on with its default
        // error handling.
        return false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        analytics.getClass();
        // Shows the playback controls each time the screen resumes.
        mediaController.show();
        // The loader runs in the lifecycle scope, so it is cancelled when the activity is
        // destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PreviewLoader(this, null));
        runOnResume(new PurchaseStateCallback(this, 2));
    }
}
