/*
 * Resume frame for OwnerScope.collect. It stores the resumed value, sets the label's sign bit to
 * mark re-entry, and calls collect again with itself.
 */
package unnamed;

public final class OwnerContinuation extends z30 {
    public Object result;
    public int label;
    public final OwnerScope this$0;

    public OwnerContinuation(OwnerScope ownerScope, x30 continuation) {
        super(continuation);
        this.this$0 = ownerScope;
    }

    @Override  // unnamed.z30
    public final Object p(Object value) {
        this.result = value;
        this.label |= 0x80000000;
        return this.this$0.collect(null, this);
    }
}
