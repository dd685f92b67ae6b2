/*
 * Suspension frame for StateOwner.collect that keeps one collect target. On resume it records the
 * value, sets the label's sign bit and calls collect again with itself.
 */
package unnamed;

public final class StateContinuation extends z30 {
    public Object result;
    public int label;
    public CollectTarget L$0;
    public final StateOwner this$0;

    public StateContinuation(StateOwner stateOwner, x30 continuation) {
        this.this$0 = stateOwner;
        super(continuation);
    }

    @Override  // unnamed.z30
    public final Object p(Object value) {
        this.result = value;
        this.label |= 0x80000000;
        return this.this$0.collect(null, this);
    }
}
