/*
 * Holds the saved state of a suspended directory scan and, when resumed, stores the result, sets
 * the sign bit of label and calls scanDirectories on the owning scanner with itself.
 */
package unnamed;

import java.io.File;
import java.util.Iterator;

public final class FileScanContinuation extends Continuation2 {
   public Iterator L$0;
   public File[] L$1;
   public int I$0;
   public int I$1;
   public Object result;
   public int label;
   public final MediaScanner this$0;

   public FileScanContinuation(MediaScanner scanner, Continuation2 completion) {
      super(completion);
      this.this$0 = scanner;
   }

   @Override
   public final Object resumeWith(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.scanDirectories(this);
   }
}
