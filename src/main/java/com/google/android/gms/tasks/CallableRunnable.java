package com.google.android.gms.tasks;

import java.util.concurrent.Callable;

/**
 * Runs the callable once. A returned value goes to setResult and a thrown Exception goes to
 * setException. Errors are not caught and leave run().
 */
final class CallableRunnable implements Runnable {
        private O0Oo00o00O completionSource;
        private Callable callable;

        CallableRunnable(O0Oo00o00O completionSource, Callable callable) {
            this.completionSource = completionSource;
            this.callable = callable;
        }

        @Override
        public final void run() {
            try {
                this.completionSource.setResult(this.callable.call());
            } catch (Exception exceptionCall) {
                this.completionSource.setException(exceptionCall);
            }
        }
    }
