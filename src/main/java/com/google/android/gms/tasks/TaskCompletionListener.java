package com.google.android.gms.tasks;

interface TaskCompletionListener<TResult> {

    /**
     * Single callback that takes a task with the same result type as the listener.
     */
    void onComplete(Task<TResult> task);
}
