/*
 * Wraps one int that cannot change after construction; b returns it, and toString formats the
 * object through l72.a after null-checking k72.a.
 */
package unnamed;

import java.io.Serializable;

public abstract class AbstractIntValue implements ev0, Serializable {
   public final int value;

   public AbstractIntValue(int value) {
      this.value = value;
   }

   @Override
   public final int b() {
      return this.value;
   }

   public final String toString() {
      k72.a.getClass();
      return l72.a(this);
   }
}
