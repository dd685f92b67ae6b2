/*
 * Runs the box parser off the main thread, then delivers the parsed moov box or the error to the
 * controller on the main thread.
 */
package com.calnorel.brilevan.repair;

import android.content.Context;
import android.os.AsyncTask;

import unnamed.MediaSource;
import unnamed.ParseResult;
import unnamed.VideoMetadataLoader;

/**
 * Parses a resolved video's boxes and hands them, or the parse error, to the controller.
 */
public class ParseTask extends AsyncTask<Void, Void, ParseResult> {
    private final MediaSource video;
    private final Context context;
    private final RepairController listener;

    public ParseTask(MediaSource video, Context context, RepairController listener) {
        this.video = video;
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected ParseResult doInBackground(Void... voids) {
        // Passing isCancelled lets the parser poll for cancellation while it works.
        return new VideoMetadataLoader(context, false).parseVideo(video, this::isCancelled);
    }

    @Override
    protected void onPostExecute(ParseResult result) {
        // A cancelled task never gets here, because AsyncTask calls onCancelled instead, so the
        // controller is not told.
        listener.onInputParsed(this, result.moov, result.error);
    }
}
