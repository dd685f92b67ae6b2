/*
 * Resumes a suspended sync: it keeps the result, sets the sign bit of label and passes itself back
 * to the owning repository's sync method.
 */
package unnamed;

import java.util.Iterator;

public final class IteratorContinuation extends Continuation2 {
   public Iterator L$0;
   public SyncEntry L$1;
   public Object result;
   public int label;
   public final SyncRepository this$0;

   public IteratorContinuation(SyncRepository repository, Continuation2 completion) {
      super(completion);
      this.this$0 = repository;
   }

   @Override
   public final Object resumeWith(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.sync(this);
   }
}
