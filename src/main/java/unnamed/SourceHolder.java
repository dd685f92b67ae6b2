/*
 * Holder implementation that only keeps a reference to one Source.
 */
package unnamed;

public final class SourceHolder implements Holder {
    public final Source delegate;

    public SourceHolder(Source delegate) {
        this.delegate = delegate;
    }
}
