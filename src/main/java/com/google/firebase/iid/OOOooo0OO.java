package com.google.firebase.iid;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class OOOooo0OO extends Handler {
    private O0Oo00o00O ooOo00o0;

    /**
     * Creates a handler that passes every message on the given looper to the callback.
     */
    OOOooo0OO(O0Oo00o00O handleMessageCallback, Looper looper) {
        super(looper);
        this.ooOo00o0 = handleMessageCallback;
    }

    /**
     * Runs on the looper passed to the constructor, so the callback executes on that looper's
     * thread.
     */
    @Override
    public final void handleMessage(Message message) {
        this.ooOo00o0.o00ooooOO0(message);
    }
}
