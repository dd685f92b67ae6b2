/*
 * Coroutine scope that wraps a fixed QueryScope, returns it as its context and shows it in
 * toString.
 */
package unnamed;

public final class ContextScope implements CoroutineScope {
    public final QueryScope context;

    public ContextScope(QueryScope queryScope) {
        this.context = queryScope;
    }

    @Override
    public final QueryScope getContext() {
        return this.context;
    }

    @Override
    public final String toString() {
        return "CoroutineScope(coroutineContext=" + this.context + ")";
    }
}
