/*
 * One-argument callback over a dialog wrapper. Kind 0 shows the dialog and returns a DisposeTask
 * bound to it. Any other kind dismisses the dialog only when its options allow dismissal on back.
 */
package unnamed;

public final class DialogFunction implements Function1
{
    public final int kind;
    public final DialogWrapper dialog;

    public DialogFunction(final DialogWrapper dialog, final int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke(final Object o) {
        switch (this.kind) {
            default: {
                // The argument o is ignored in both branches.
                if (this.dialog.options.dismissOnBack) {
                    this.dialog.dismissHandler.dismiss();
                }
                return Unit.INSTANCE;
            }
            case 0: {
                this.dialog.show();
                return new DisposeTask(1, this.dialog);
            }
        }
    }
}
