/*
 * Runs one of two actions on a BaseActivity when executed, chosen by the kind given at
 * construction.
 */
package unnamed;

public final class ActivityTask implements Runnable {

    public final int kind;
    public final BaseActivity target;

    public ActivityTask(BaseActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Kind 0 runs the activity's pending action; any other value, such as 1, rebuilds its
        // options menu instead.
        switch (kind) {
            case 0:
                BaseActivity.runPendingAction(target);
                break;
            default:
                target.invalidateOptionsMenu();
        }
    }
}
