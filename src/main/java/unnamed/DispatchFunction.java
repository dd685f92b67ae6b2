/*
 * Bundles a kind code, two operands and a flags value, then on invoke routes to one of several
 * render calls chosen by kind, handing over the composer passed as the first argument. The kind is
 * fixed at construction: two constructors set it to 6 or 5, and the general one takes any value.
 * Each branch casts first and second to the types its target needs, so a mismatch between kind and
 * operands fails with ClassCastException at invoke time, not at construction.
 */
package unnamed;

import com.calnorel.brilevan.MainActivity;

import java.util.List;

public final class DispatchFunction implements TwoArgFunction {
   public final int kind;
   public final Object first;
   public final Object second;
   public final int flags;

   /**
    * Always builds kind 6; the last argument is not stored.
    */
   public DispatchFunction(int flags, LayoutElement first, Stoppable second, int unusedMask) {
      this.kind = 6;
      this.flags = flags;
      this.first = first;
      this.second = second;
   }

   public DispatchFunction(int flags, int kind, Object first, Object second) {
      this.kind = kind;
      this.first = first;
      this.second = second;
      this.flags = flags;
   }

   /**
    * Always builds kind 5, with the activity kept as second and the draw step as first.
    */
   public DispatchFunction(MainActivity activity, DrawStep first, int flags) {
      this.kind = 5;
      this.second = activity;
      this.first = first;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object arg, Object changed) {
      int kind = this.kind;
      VoidResult unit = VoidResult.INSTANCE;
      int flags = this.flags;
      Object second = this.second;
      Object first = this.first;
      switch(kind) {
         case 0: {
            DrawStep step = (DrawStep) first;
            UiModifier modifier = (UiModifier) second;
            ComposerHandle composer = (ComposerHandle) arg;
            ((Integer) changed).getClass();
            // Bit 0 of flags is set before CloseUtils.updateChangedFlags is applied, so flags of 4
            // go in as 5.
            Builtins.render(CloseUtils.updateChangedFlags(flags | 1), step, composer, modifier);
            break;
         }
         case 1: {
            LayoutElement element = (LayoutElement) first;
            List list = (List) second;
            ComposerHandle composer = (ComposerHandle) arg;
            ((Integer) changed).getClass();
            ListContent.render(element, list, composer, CloseUtils.updateChangedFlags(flags | 1));
            break;
         }
         case 2: {
            Content content = (Content) first;
            ComposerHandle composer = (ComposerHandle) arg;
            ((Integer) changed).getClass();
            // Unlike the other branches, bit 0 is set on the updated value rather than on flags
            // before the update.
            content.render(second, composer, CloseUtils.updateChangedFlags(flags) | 1);
            break;
         }
         case 3: {
            ComponentRef ref = (ComponentRef) first;
            TwoArgFunction function = (TwoArgFunction) second;
            ComposerHandle composer = (ComposerHandle) arg;
            ((Integer) changed).intValue();
            ComponentUtils.render(ref, function, composer, CloseUtils.updateChangedFlags(flags | 1));
            break;
         }
         case 4: {
            ComponentRef[] refs = (ComponentRef[]) first;
            TwoArgFunction function = (TwoArgFunction) second;
            ComposerHandle composer = (ComposerHandle) arg;
            ((Integer) changed).getClass();
            ComponentUtils.renderAll(refs, function, composer, CloseUtils.updateChangedFlags(flags | 1));
            break;
         }
         case 5: {
            MainActivity activity = (MainActivity) second;
            DrawStep step = (DrawStep) first;
            ComposerHandle composer = (ComposerHandle) arg;
            ((Integer) changed).getClass();
            int stabilityFlags = MainActivity.stabilityFlags;
            activity.content(step, composer, CloseUtils.updateChangedFlags(flags | 1));
            break;
         }
         case 6: {
            LayoutElement element = (LayoutElement) first;
            Stoppable stoppable = (Stoppable) second;
            ComposerHandle composer = (ComposerHandle) arg;
            ((Integer) changed).getClass();
            // flags is passed through unchanged as its own argument, and the update is applied to
            // the constant 1 instead.
            ScopeUtils.dispatch(flags, element, stoppable, composer, CloseUtils.updateChangedFlags(1));
            break;
         }
         case 7: {
            PainterRef painter = (PainterRef) first;
            UiModifier modifier = (UiModifier) second;
            ComposerHandle composer = (ComposerHandle) arg;
            ((Integer) changed).getClass();
            CloseUtils.draw(painter, modifier, composer, CloseUtils.updateChangedFlags(flags | 1));
            break;
         }
         case 8: {
            TextStyleHolder holder = (TextStyleHolder) first;
            Content content = (Content) second;
            ComposerHandle composer = (ComposerHandle) arg;
            ((Integer) changed).getClass();
            TextStyles.render(holder, content, composer, CloseUtils.updateChangedFlags(flags | 1));
            break;
         }
         // Any kind outside 0 to 8, negative ones included, lands here and treats first as a
         // Renderer.
         default: {
            Renderer renderer = (Renderer) first;
            ComposerHandle composer = (ComposerHandle) arg;
            ((Integer) changed).intValue();
            renderer.render(second, composer, CloseUtils.updateChangedFlags(flags | 1));
         }
      }

      return unit;
   }
}
