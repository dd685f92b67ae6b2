/*
 * Context element that records which data store an updateData call is running for, linked to the
 * guard of any enclosing call. updateData walks that chain and fails when a nested update targets
 * a store that an outer call is already updating. All guards share one context key.
 */
package unnamed;

public final class ChainedUpdateGuard implements ExecutionContextElement {
    public final ChainedUpdateGuard parent;
    public final DataStoreInstance dataStore;

    public ChainedUpdateGuard(ChainedUpdateGuard parent, DataStoreInstance dataStore) {
        this.parent = parent;
        this.dataStore = dataStore;
    }

    /**
     * Compares by reference and recurses through parent links until a match throws or the root,
     * whose parent is null, returns quietly. For example, an inner guard for store S under an
     * outer guard for T: updateData(T) passes the inner level, recurses, and throws at the outer
     * one.
     */
    public final void updateData(DataStoreHandle transform) {
        if (this.dataStore != transform) {
            ChainedUpdateGuard chainedUpdateGuard = this.parent;
            if (chainedUpdateGuard != null) {
                chainedUpdateGuard.updateData(transform);
                return;
            }
            return;
        }
        Assertions.throwIllegalState("Calling updateData inside updateData on the same DataStore instance is not supported\nsince updates made in the parent updateData call will not be visible to the nested\nupdateData call. See https://issuetracker.google.com/issues/241760537 for details.");
    }

    @Override
    public final Object fold(TwoArgFunction operation, Object initial) {
        return operation.invoke(initial, this);
    }

    @Override
    public final ExecutionContextElement get(ExecutionContextKey key) {
        return CoroutineStarter.getElement(this, key);
    }

    @Override
    public final ExecutionContextKey getKey() {
        return ContextKeys.UPDATE_GUARD_KEY;
    }

    @Override
    public final ExecutionContext minusKey(ExecutionContextKey key) {
        return CoroutineStarter.minusKey(this, key);
    }

    @Override
    public final ExecutionContext plus(ExecutionContext context) {
        return CoroutineStarter.plusContext(this, context);
    }
}
