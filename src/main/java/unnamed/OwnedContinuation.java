/*
 * On resumption, stores the result, sets label's sign bit and re-enters collect on its owner with
 * itself as the continuation.
 */
package unnamed;

public final class OwnedContinuation extends Continuation2 {
   public LockState L$0;
   public Object result;
   public int label;
   public final Owner this$0;

   public OwnedContinuation(Owner owner, Continuation2 completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object resumeWith(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.collect(this);
   }
}
