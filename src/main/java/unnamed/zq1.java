package unnamed;

/**
 * A handle with nothing to release: release does nothing, child failures are refused, and there is
 * no parent.
 */
public final class zq1 implements Releasable, ChildLink {
    public static final zq1 a;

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
        // Every user shares this single instance.
        a = new zq1();
    }
}
