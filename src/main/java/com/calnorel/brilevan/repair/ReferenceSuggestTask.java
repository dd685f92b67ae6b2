/*
 * Searches in the background for a reference candidate near the input and reports the reference
 * found, with a message, to the controller on the main thread.
 */
package com.calnorel.brilevan.repair;

import android.os.AsyncTask;

import unnamed.MediaSource;
import unnamed.MediaUriResolver;
import unnamed.ResolveResult;

/**
 * Looks beside the input for a video that can serve as its reference.
 */
public class ReferenceSuggestTask extends AsyncTask<Void, Void, ResolveResult> {
    private final MediaSource input;
    private final RepairController listener;

    public ReferenceSuggestTask(MediaSource input, RepairController listener) {
        this.input = input;
        this.listener = listener;
    }

    @Override
    protected ResolveResult doInBackground(Void... voids) {
        // Uses the controller's context and analytics, so those fields must be injected before
        // execute.
        return new MediaUriResolver(listener.context, listener.analytics, 0).findSuggestion(input, this::isCancelled);
    }

    @Override
    protected void onPostExecute(ResolveResult result) {
        // Skipped after cancellation, because AsyncTask calls onCancelled instead.
        listener.onReferenceSuggested(this, result.reference, result.message);
    }
}
