/*
 * Lifecycle observer that runs an effect factory on one event and disposes its result on a later
 * one. Kind 0 treats the owner as a resume scope, pairing event ordinals 2 and 3 and disposing
 * with onPause. Any other kind treats it as a start scope, pairing ordinals 1 and 4 and disposing
 * with onStop. The created callback is kept in holder between the two events.
 */
package unnamed;

public final class LifecycleEffectObserver implements EventObserver {
    public final int kind;
    public final LifecycleHost lifecycleOwner;
    public final ValueRef holder;
    public final UnaryFunction factory;

    public LifecycleEffectObserver(LifecycleHost lifecycleOwner, ValueRef holder, UnaryFunction factory, int i) {
        this.kind = i;
        this.lifecycleOwner = lifecycleOwner;
        this.holder = holder;
        this.factory = factory;
    }

    @Override
    public final void onStateChanged(LifecycleHost source, LifecycleEvent event) {
        // The source argument is ignored; the factory always receives the owner given to the
        // constructor.
        int kind = this.kind;
        UnaryFunction factory = this.factory;
        ValueRef holder = this.holder;
        LifecycleHost owner = this.lifecycleOwner;
        switch (kind) {
            case 0:
                ResumeEffectScope resumeScope = (ResumeEffectScope) owner;
                int ordinal = event.ordinal();
                switch (ordinal) {
                    case 2:
                        // A repeated create event overwrites holder without running the previous
                        // callback.
                        holder.value = factory.apply(resumeScope);
                        break;
                    default:
                        switch (ordinal) {
                            case 3:
                                PauseCallback pauseCallback = (PauseCallback) holder.value;
                                if (pauseCallback != null) {
                                    pauseCallback.onPause();
                                }
                                // Clearing holder makes a second dispose event with no create in
                                // between a no-op.
                                holder.value = null;
                                break;
                        }
                }
                break;
            default:
                StartEffectScope startScope = (StartEffectScope) owner;
                int ordinal2 = event.ordinal();
                switch (ordinal2) {
                    case 1:
                        holder.value = factory.apply(startScope);
                        break;
                    default:
                        switch (ordinal2) {
                            case 4:
                                StopCallback stopCallback = (StopCallback) holder.value;
                                if (stopCallback != null) {
                                    stopCallback.onStop();
                                }
                                holder.value = null;
                                break;
                        }
                }
                break;
        }
    }
}
