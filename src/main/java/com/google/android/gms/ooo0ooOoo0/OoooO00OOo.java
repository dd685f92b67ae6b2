package com.google.android.gms.ooo0ooOoo0;

interface OoooO00OOo<TResult> {

    /**
     * Single callback that takes a task with the same result type as the listener.
     */
    void o00ooooOO0(OooOOOO0o_2<TResult> task);
}
