/*
 * Holds an int fixed at construction behind the SimpleAction interface.
 */
package unnamed;

public final class IntHolderAction implements SimpleAction {
    public final int value;

    public IntHolderAction(int value) {
        this.value = value;
    }

    @Override
    public final void run() {
        int value = this.value;
    }

    private final void onReset() {}

    private final void onDestroy() {}
}
