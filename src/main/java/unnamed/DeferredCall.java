/*
 * Delayed task that, when run, hands its stored request to the target's deliver method; its text
 * form appends the target to the parent's.
 */
package unnamed;

public final class DeferredCall extends DelayedTask
{
    public DeferredCall( final Request request, final long delayMs, final DeferredTarget deferredTarget )
    {
        super( delayMs );
        this.request = request;
        target = deferredTarget;
    }

    @Override
    public void run()
    {
        target.deliver( request );
    }

    @Override
    public String toString()
    {
        return super.toString() + target;
    }

    public final Request request;
    public final DeferredTarget target;
}
