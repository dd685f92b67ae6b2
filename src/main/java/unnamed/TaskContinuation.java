/*
 * Continuation that stores the resumed result and re-enters TaskRunner.runTask with itself. Its
 * fields carry the task's frame, config, owner, label and started flag between resumptions.
 */
package unnamed;

public final class TaskContinuation extends Continuation2 {
    public TaskFrame frame;
    public CoroutineScope2 config;
    public TaskOwner owner;

    public int label;
    public boolean started;

    public Object result;

    public TaskContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the highest bit of label while keeping its lower bits.
        this.label |= Integer.MIN_VALUE;
        return TaskRunner.runTask(null, null, false, this);
    }
}
