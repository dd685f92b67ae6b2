/*
 * Holds one mutable float; toString prints only the number.
 */
package unnamed;

import java.io.Serializable;

public final class MutableFloat implements Serializable {
   public float value;

   public String toString() {
      return String.valueOf(this.value);
   }
}
