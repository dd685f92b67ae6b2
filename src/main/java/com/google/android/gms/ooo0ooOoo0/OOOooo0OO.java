package com.google.android.gms.ooo0ooOoo0;

import java.util.concurrent.Callable;

/**
 * Runs the callable once. A returned value goes to a(...) and a thrown Exception goes to
 * o00ooooOO0. Errors are not caught and leave run().
 */
final class OOOooo0OO implements Runnable {
        private O0Oo00o00O o0oOOo0O;
        private Callable b;

        OOOooo0OO(O0Oo00o00O completionSource, Callable callable) {
            this.o0oOOo0O = completionSource;
            this.b = callable;
        }

        @Override
        public final void run() {
            try {
                this.o0oOOo0O.a(this.b.call());
            } catch (Exception exceptionCall) {
                this.o0oOOo0O.o00ooooOO0(exceptionCall);
            }
        }
    }
