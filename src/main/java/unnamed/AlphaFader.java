/*
 * Reads the alpha supplier afresh on every invoke, so each draw uses its current value; the
 * argument must be a LayerScope and the supplied value a Number, or the casts fail.
 */
package unnamed;

/** A {@link DrawStep} that draws a layer with an alpha clamped to [0, 1]. */
public final class AlphaFader implements DrawStep {

  public final long elementId;
  public final Stoppable alphaSupplier;

  public AlphaFader(long elementId, Stoppable alphaSupplier) {
    this.elementId = elementId;
    this.alphaSupplier = alphaSupplier;
  }

  @Override
  public final Object invoke(Object obj) {
    LayerScope drawGraphicsLayer = (LayerScope) obj;
    // A supplied 1.4 draws at 1.0 and -0.2 at 0.0; values already inside the range pass through
    // unchanged.
    LayerScope.drawWithDefaults(drawGraphicsLayer, this.elementId, 0L, 0L, ComposeUtilsKt.clamp(((Number) this.alphaSupplier.get()).floatValue(), 0.0f, 1.0f), 118);
    return UnitResult.INSTANCE;
  }
}
