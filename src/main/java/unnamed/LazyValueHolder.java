/*
 * Stores a ValueSource at construction; provide() returns the one shared SENTINEL instance on
 * every call.
 */
package unnamed;

public final class LazyValueHolder extends NodeBase implements ValueProvider {
    public static final CoroutineModule SENTINEL = new CoroutineModule(23);
    public final ValueSource source;

    public LazyValueHolder(ValueSource source) {
        this.source = source;
    }

    @Override
    public final Object provide() {
        return SENTINEL;
    }
}
