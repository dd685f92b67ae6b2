/*
 * Result function with two behaviours chosen by kind. They share the untyped owner and state
 * fields, and each branch casts them to its own types, so the constructor arguments must match the
 * kind.
 */
package unnamed;

public final class EventFunction implements ResultFunction
{
    public final int kind;
    public final Object owner;
    public final Object state;

    public EventFunction(final int kind, final Object owner, final Object state) {
        this.kind = kind;
        this.owner = owner;
        this.state = state;
    }

    @Override
    public final PendingResult apply(final Object o) {
        switch (this.kind) {
            default: {
                final TaskRunner runner = (TaskRunner)this.owner;
                final TaskRequest request = (TaskRequest)this.state;
                // Fetches an executor from the runner's tertiaryProvider on every call and submits
                // a RunTask that pairs the runner with the request. The input o is not used.
                return ((TaskExecutor)runner.tertiaryProvider.get()).submit(new RunTask(runner, request));
            }
            case 0: {
                final ScanController controller = (ScanController)this.owner;
                final ConfigHolder config = (ConfigHolder)this.state;
                final int a = ((StatusEvent)o).code;
                // Only the ten listed status codes restart the controller, and only when the retry
                // policy is enabled. Both outcomes return NULL_RESULT.
                if ((a == 29501 || a == 29537 || a == 29538 || a == 29539 || a == 29540 || a == 29541 || a == 29542 || a == 29543 || a == 29544 || a == 29547) && ((RetryPolicy)config.settings).enabled) {
                    controller.restart();
                }
                return CompletedResults.NULL_RESULT;
            }
        }
    }
}
