/*
 * Resumes a suspended setReference call on its manager, passing null for both leading arguments
 * and itself as the continuation, after storing the result and setting label's sign bit.
 */
package unnamed;

public final class LoaderContinuation extends Continuation2 {
   public FastStartManager L$0;
   public PendingLoad L$1;
   public Object result;
   public int label;
   public final FastStartManager this$0;

   public LoaderContinuation(FastStartManager manager, Continuation2 completion) {
      super(completion);
      this.this$0 = manager;
   }

   @Override
   public final Object resumeWith(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.setReference(null, null, this);
   }
}
