// Stand-in for Crashlytics' tasks (minified w7): record a non-fatal exception, or (kind 6) set the
// storage-permission key.
package unnamed;

public final class w7 implements Runnable {
    private final int kind;
    private final i50 core;
    private final Object value;

    public w7(i50 core, Throwable throwable) {
        this(-1, core, throwable);
    }

    public w7(int kind, Object core, Object value) {
        this.kind = kind;
        this.core = (i50) core;
        this.value = value;
    }

    @Override
    public void run() {
        if (kind == 6) {
            core.storagePermission = (String) value;
        } else {
            core.recordException((Throwable) value);
        }
    }
}
