package unnamed;

/**
 * Asked by a repair between its steps: throws java.util.concurrent.CancellationException once
 * the repair is cancelled.
 */
public interface CancellationToken {
    void throwIfCancelled();
}
