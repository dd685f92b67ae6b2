/*
 * Suspension frame for FlowOwner.collect that keeps a target, a state and an int across
 * suspension. On resume it stores the value, sets the label's sign bit and re-enters collect with
 * itself.
 */
package unnamed;

public final class FlowCollectContinuation extends z30 {
    public Object result;
    public int label;
    public CollectTarget L$0;
    public CollectState L$1;
    public int I$0;
    public final FlowOwner this$0;

    public FlowCollectContinuation(FlowOwner flowOwner, x30 continuation) {
        super(continuation);
        this.this$0 = flowOwner;
    }

    @Override  // unnamed.z30
    public final Object p(Object value) {
        this.result = value;
        this.label |= 0x80000000;
        return this.this$0.collect(null, this);
    }
}
