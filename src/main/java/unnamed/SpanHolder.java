/*
 * Text span that, on each draw-state update, sets the paint's alpha from the stored float and
 * installs the shader read from a derived value built over this span. The color starts as a
 * mutable value made from a fixed packed constant.
 */
package unnamed;

import android.graphics.Shader;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

public final class SpanHolder extends CharacterStyle implements UpdateAppearance {
    public final ShaderProvider shaderSource;
    public final float strokeWidth;
    public final MutableValue lazyColor;
    public final ValueHolder lazyShader;

    public SpanHolder(ShaderProvider shaderProvider, float strokeWidth) {
        this.shaderSource = shaderProvider;
        this.strokeWidth = strokeWidth;
        this.lazyColor = IoUtils.mutableValueOf(new SpanValue(9205357640488583168L));
        this.lazyShader = DerivedValues.derived(new LambdaGroup(13, this));
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        AppUtils.setTextAlpha(textPaint, this.strokeWidth);
        textPaint.setShader((Shader) this.lazyShader.getValue());
    }
}
