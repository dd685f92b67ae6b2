/*
 * Shared singleton that satisfies both Releasable and ChildLink as a no-op. Releasing does
 * nothing, child failures return false, and it reports no parent.
 */
package unnamed;

public final class NonDisposableHandle implements Releasable, ChildLink {
    public static final NonDisposableHandle INSTANCE;

    @Override
    public final void release() {
    }

    @Override
    public final boolean onChildFailure(Throwable th) {
        return false;
    }

    @Override
    public final ParentTask getParent() {
        return null;
    }

    @Override
    public final String toString() {
        return "NonDisposableHandle";
    }

    static {
        INSTANCE = new NonDisposableHandle();
    }
}
