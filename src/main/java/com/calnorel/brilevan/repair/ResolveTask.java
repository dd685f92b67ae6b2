/*
 * Resolves the input Uri on an AsyncTask worker thread, then on the main thread hands the
 * resulting MediaSource, with the task itself, to the controller's onInputResolved.
 */
package com.calnorel.brilevan.repair;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import unnamed.AnalyticsLogger;
import unnamed.MediaSource;
import unnamed.MediaUriResolver;

/**
 * Resolves a Uri to the video behind it (its file, name and size) and hands it to the controller.
 */
public class ResolveTask extends AsyncTask<Void, Void, MediaSource> {
    private final Uri uri;
    private final Context context;
    private final AnalyticsLogger analytics;
    private final RepairController listener;

    public ResolveTask(Uri uri, Context context, AnalyticsLogger analytics, RepairController listener) {
        this.uri = uri;
        this.context = context;
        this.analytics = analytics;
        this.listener = listener;
    }

    @Override
    protected MediaSource doInBackground(Void... voids) {
        // Runs on the worker thread, keeping the resolving off the main thread.
        return new MediaUriResolver(context, analytics, 0).resolve(uri);
    }

    @Override
    protected void onPostExecute(MediaSource item) {
        // Runs on the main thread after doInBackground returns; the item is passed through as
        // resolve returned it.
        listener.onInputResolved(this, item);
    }
}
