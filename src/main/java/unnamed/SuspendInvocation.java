/*
 * Continuation for a processor step. On resume it stores the result, sets the sign bit of label
 * while keeping its other bits, and calls resumeStep with itself.
 */
package unnamed;

public final class SuspendInvocation extends Continuation2
{
    public Object result;
    public int label;
    public final ServiceLambda processor;

    public SuspendInvocation(final ServiceLambda processor, final Continuation continuation) {
        super(continuation);
        this.processor = processor;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.processor.resumeStep(this);
    }
}
