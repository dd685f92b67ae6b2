/*
 * Future description that reports the tag of its completer, which it reaches through the weak
 * reference held by the cancellable future.
 */
package unnamed;

public final class CompleterDescriber extends ListenableFutureBase {
    public final WeakCancellableFuture completer;

    public CompleterDescriber(WeakCancellableFuture completer) {
        this.completer = completer;
    }

    @Override
    public final String describe() {
        FutureCompleter futureCompleter = (FutureCompleter) this.completer.owner.get();
        if (futureCompleter == null) {
            return "Completer object has been garbage collected, future will fail soon";
        }
        return Formatter.concat("tag=[", String.valueOf(futureCompleter.tag), "]");
    }
}
