package com.google.firebase.iid;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class CallbackHandler extends Handler {
    private O0Oo00o00O callback;

    /**
     * Creates a handler that passes every message on the given looper to the callback.
     */
    CallbackHandler(O0Oo00o00O handleMessageCallback, Looper looper) {
        super(looper);
        this.callback = handleMessageCallback;
    }

    /**
     * Runs on the looper passed to the constructor, so the callback executes on that looper's
     * thread.
     */
    @Override
    public final void handleMessage(Message message) {
        this.callback.o00ooooOO0(message);
    }
}
