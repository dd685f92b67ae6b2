/*
 * Sets a PaintBuilder's vertical scale to targetExtent over sourceExtent for the stored ratio,
 * using 1 when the source extent is zero, with the transform origin at (0.5, 0).
 */
package unnamed;

public final class ScaleFromPivot implements gu0 {
    public final float ratio;

    public ScaleFromPivot(float f) {
        this.ratio = f;
    }

    @Override
    public final Object i(Object input) {
        PaintBuilder drawWithContent = (PaintBuilder)input;
        float target = ScaleUtils.targetExtent(drawWithContent, this.ratio);
        float base = ScaleUtils.sourceExtent(drawWithContent, this.ratio);
        drawWithContent.setScaleY(base == 0.0f ? 1.0f : target / base);
        drawWithContent.setTransformOrigin(OriginPoint.of(0.5f, 0.0f));
        return t53.a;
    }
}
