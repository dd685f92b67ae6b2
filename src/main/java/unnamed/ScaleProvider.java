/*
 * Float source that reads the scale state's value, returning 0 when either the source or its state
 * is null.
 */
package unnamed;

public final class ScaleProvider implements FloatSource {
   public final ScaleSource source;

   public ScaleProvider(ScaleSource source) {
      this.source = source;
   }

   @Override
   public final float getValue() {
      ScaleSource source = this.source;
      if (source != null) {
         ScaleState state = source.state;
         if (state != null) {
            return state.valueHolder.getFloatValue();
         }
      }

      return 0.0F;
   }
}
