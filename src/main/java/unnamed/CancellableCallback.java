/*
 * Callback that never asks for a retry; on any error it runs the wrapped callback, which is not
 * given the error.
 */
package unnamed;

public final class CancellableCallback extends AbstractCallback {
    public final Callback callback;

    public CancellableCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public final boolean isRetryable() {
        return false;
    }

    @Override
    public final void onError(Throwable error) {
        this.callback.call();
    }
}
