/*
 * Builds a muxer from the input, reference and output file, runs repair and then save in the
 * background, and relays progress and the outcome to the controller on the main thread. The muxer
 * polls a cancel check that throws. Each progress callback records the current stage, and on
 * failure that stage decides whether the copy step is blamed.
 */
package com.calnorel.brilevan.repair;

import android.content.Context;
import android.os.AsyncTask;

import java.io.File;
import java.util.concurrent.CancellationException;

import unnamed.AnalyticsLogger;
import unnamed.AppLog;
import unnamed.MediaSource;
import unnamed.Mp4Muxer;
import unnamed.ProgressStage;
import unnamed.SaveResult;

/**
 * Runs the repair engine on the input with its reference, writing the output, and reports its
 * progress and outcome to the controller. A failure while copying the media data counts as a copy
 * failure.
 */
public class RepairTask extends AsyncTask<Void, RepairProgress, SaveResult> {
    private final MediaSource input;
    private final MediaSource reference;
    private final File outputFile;
    private final boolean protect;
    private final boolean inPlace;
    private final Context context;
    private final AnalyticsLogger analytics;
    private final RepairController listener;
    /**
     * Starts at COPY, so a failure before any progress report counts as a copy failure. It is
     * volatile because the worker writes it and onPostExecute reads it on the main thread.
     */
    private volatile ProgressStage stage = ProgressStage.COPY;
    /**
     * Set only on failure; String.valueOf turns a null message into the text "null".
     */
    private volatile String error;

    public RepairTask(MediaSource input, MediaSource reference, File outputFile, boolean protect, boolean inPlace,
            Context context, AnalyticsLogger analytics, RepairController listener) {
        this.input = input;
        this.reference = reference;
        this.outputFile = outputFile;
        this.protect = protect;
        this.inPlace = inPlace;
        this.context = context;
        this.analytics = analytics;
        this.listener = listener;
    }

    @Override
    protected SaveResult doInBackground(Void... voids) {
        Mp4Muxer muxer = null;
        try {
            // The first callback throws CancellationException once cancel has been requested, and
            // the catch below turns that into a null result.
            muxer = new Mp4Muxer(input, reference, outputFile, protect, inPlace, context, analytics, () -> {
                if (isCancelled()) {
                    throw new CancellationException();
                }
            }, (progress, stage) -> {
                this.stage = stage;
                publishProgress(new RepairProgress(progress.overallProgress, stage, progress.audioSeconds, progress.videoSeconds));
            });
            // save receives what repair returns, and both run on this worker thread.
            return muxer.save(muxer.repair());
        } catch (Exception e) {
            AppLog.logError(5, "Repair failed: " + input, e);
            error = String.valueOf(e.getMessage());
            // A null result tells onPostExecute that the run failed.
            return null;
        } finally {
            if (muxer != null) {
                // Closes the muxer after success, failure or cancellation alike; this is skipped
                // only when the constructor itself threw.
                muxer.close();
            }
        }
    }

    @Override
    protected void onProgressUpdate(RepairProgress... values) {
        RepairProgress progress = values[0];
        // Each publishProgress call passes one value, so values[0] is that value. The fourth
        // argument is always 0 here.
        listener.onRepairProgress(this, progress.fraction, progress.mode, 0f, progress.audioDuration, progress.videoDuration);
    }

    @Override
    protected void onPostExecute(SaveResult result) {
        if (result == null) {
            // A failure while the stage is still COPY, including one before any progress, is
            // reported as a copy failure. A failure after the stage has moved on is a plain repair
            // failure.
            listener.onRepairFailed(this, error, stage == ProgressStage.COPY);
        } else {
            listener.onRepairFinished(this, result.repairedPercentage, result.audioDuration, result.videoDuration, result.offset);
        }
    }
}
