package unnamed;

/**
 * A reference search's outcome: the suggested reference, or null and why none was found.
 */
public final class ResolveResult {
    public final MediaSource reference;
    public final String message;

    public ResolveResult(MediaSource reference, String message) {
        this.reference = reference;
        this.message = message;
    }
}
