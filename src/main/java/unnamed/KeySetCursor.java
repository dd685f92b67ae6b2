/*
 * Walks the keys of value.a as alternating positions: even positions stand for a key and odd
 * positions for its value. h advances position from -1 and returns -1 at the end. R maps a
 * position to the key at half its index. F builds an o61 for even positions and otherwise uses
 * ph1.A.
 */
package unnamed;

import java.util.List;

public final class KeySetCursor extends b71 {
   public final List keys;
   public final int limit;
   public int position;

   public KeySetCursor(u51 json, u61 value, vl2 descriptor) {
      super(json, value, descriptor, null, 24);
      descriptor.getClass();
      this.keys = (List)tw.A0((Iterable)value.a.keySet());
      // every key is visited twice: once as the key, once as its value
      this.limit = this.keys.size() * 2;
      this.position = -1;
   }

   @Override
   public final i61 F(String tag) {
      i61 element;
      tag.getClass();
      if (position % 2 == 0) {
         u11 factory = j61.a;
         element = new o61(tag, true);
      } else {
         element = (i61) ph1.A(tag, e);
      }

      return element;
   }

   @Override
   public final String R(vl2 descriptor, int index) {
      descriptor.getClass();
      int keyIndex = index / 2;
      return (String)keys.get(keyIndex);
   }

   @Override
   public final int h(vl2 descriptor) {
      descriptor.getClass();
      int next = position;
      int bound = limit;
      // With two keys, limit is 4, so h returns 0, 1, 2 and 3 and then -1, and R with index 3
      // returns keys.get(1).
      if (next < bound - 1) {
         next = position + 1;
         position = next;
      } else {
         next = -1;
      }

      return next;
   }

   @Override
   public final void r(vl2 descriptor) {
      descriptor.getClass();
   }
}
