/*
 * Two-argument body that takes a composer and change bits. Kind 0 wraps content in a modifier
 * built by wk2.a and hands both to ba0.d. Any other kind emits a node directly, setting the
 * measure policy, locals, hash and modifier before it invokes content. Both kinds keep one
 * remembered callback across calls.
 */
package unnamed;

public final class ComposeBlock implements uu0 {
   public final int kind;
   public final hn1 block;

   public ComposeBlock(hn1 block, int kind) {
      this.kind = kind;
      this.block = block;
   }

   @Override
   public final Object e(Object first, Object second) {
      int kind = this.kind;
      t53 unit = t53.a;
      fb3 empty = n00.a;
      tj1 modifier = tj1.d;
      tt2 content = this.block;
      pv0 composer = (pv0)first;
      int changed = (Integer)second;
      switch(kind) {
         case 0:
            // Q receives bit 0 and whether the low two bits differ from 2, so changed 2 gives
            // false. When Q returns false, T runs instead of the body.
            if (composer.Q(changed & 1, (changed & 3) != 2)) {
               Object remembered = composer.L();
               // The object is created only when L returns the n00.a marker and is then stored by
               // i0, so later calls reuse the same object.
               if (remembered == empty) {
                  remembered = new j1(12);
                  composer.i0(remembered);
               }

               ba0.d(wk2.a(modifier, false, (gu0)remembered), (uu0)content.getValue(), composer, 0);
            } else {
               composer.T();
            }

            return unit;
         default:
            if (composer.Q(changed & 1, (changed & 3) != 2)) {
               Object remembered = composer.L();
               if (remembered == empty) {
                  remembered = new a31(12);
                  composer.i0(remembered);
               }

               wj1 semantics = wk2.a(modifier, false, (gu0)remembered);
               di1 measurePolicy = tq.c(xx0.b, false);
               int hash = Long.hashCode(composer.T);
               xx1 locals = composer.l();
               wj1 materialized = mh3.F(composer, semantics);
               h00.g.getClass();
               composer.c0();
               // S chooses between k with b91.x0 and l0. c0 and q(true) bracket the property
               // updates and the content call.
               if (composer.S) {
                  composer.k(b91.x0);
               } else {
                  composer.l0();
               }

               o63.d(ff2.O, composer, measurePolicy);
               o63.d(ff2.N, composer, locals);
               Integer boxedHash = hash;
               o63.d(ff2.P, composer, boxedHash);
               o63.c(composer);
               o63.d(ff2.M, composer, materialized);
               ((uu0)content.getValue()).e(composer, 0);
               composer.q(true);
            } else {
               composer.T();
            }

            return unit;
      }
   }
}
