/*
 * Future view over a CompleterDescriber that holds its completer only weakly. Reads, listeners and
 * done checks go to the delegate. cancel also clears the completer's tag and future and resolves
 * its cancel signal, but only when the delegate's cancel succeeded and the completer is still
 * reachable.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class WeakCancellableFuture implements ListenableResult
{
    public final CompleterDescriber delegate;
    public final WeakReference owner;

    public WeakCancellableFuture(final Completer completer) {
        this.delegate = new CompleterDescriber(this);
        this.owner = new WeakReference<>(completer);
    }

    @Override
    public final void addListener(final Runnable runnable, final Executor executor) {
        this.delegate.addListener(runnable, executor);
    }

    @Override
    public final boolean cancel(final boolean b) {
        // Fetching the completer before cancelling keeps it strongly held until the cleanup below
        // has run.
        final Completer completer = (Completer)this.owner.get();
        final boolean cancel = this.delegate.cancel(b);
        if (!cancel || completer == null) {
            return cancel;
        }
        completer.tag = null;
        completer.future = null;
        completer.cancelSignal.resolve(null);
        return true;
    }

    @Override
    public final Object get() throws InterruptedException {
        return this.delegate.get();
    }

    @Override
    public final Object get(final long n, final TimeUnit timeUnit) throws InterruptedException, TimeoutException {
        return this.delegate.get(n, timeUnit);
    }

    @Override
    public final boolean isCancelled() {
        // Checks the type of the delegate's state directly instead of calling a method on the
        // delegate.
        return this.delegate.state instanceof CancelledState;
    }

    @Override
    public final boolean isDone() {
        return this.delegate.isDone();
    }

    public final void setException(final Throwable t) {
        final Failure failure = new Failure(t);
        final AtomicOps k = ResolvableFuture.ATOMIC_OPS;
        final CompleterDescriber delegate = this.delegate;
        // The failure is stored only if the delegate's value is still null, so an earlier outcome
        // is kept. complete runs only when that compare-and-set succeeds.
        if (k.casValue(delegate, null, failure)) {
            ResolvableFuture.complete(delegate);
        }
    }

    @Override
    public final String toString() {
        return this.delegate.toString();
    }
}
