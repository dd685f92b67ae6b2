/*
 * A TextPaint that remembers the last color, brush, shader size, shadow, decoration and draw style
 * it applied, so each apply method touches the platform paint only when its input changes. Solid
 * brushes become a color through setColorValue, while shader brushes keep a lazily created shader
 * keyed by brush and size. Applying a color clears the shader state, and applying a shader clears
 * the remembered color. ensureNativePaint lazily creates the PaintHolder that wraps this paint,
 * and several setters go through it.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.Shader;
import android.text.TextPaint;
import kotlin.jvm.internal.Intrinsics;

public final class StyledTextPaint extends TextPaint {

  public PaintHolder nativePaint;
  /**
   * Last int passed to setColor2; it starts at 0, so setColor2(0) on a new paint does nothing.
   */
  public int color;
  /**
   * Last long color applied through setColorValue; applyBrush clears it so that the same color can
   * be applied again after a shader.
   */
  public ColorValue colorHolder;
  public TextShadow shadow;
  public TextDecoration textDecoration;
  public PaintBrush shaderBrush;
  public LazyValue shaderCache;
  public SpanValue shaderSize;
  public DrawStyle drawStyle;
  
  public StyledTextPaint(int flags) {
    super(flags);
  }
  
  /**
   * The holder is created on first use and reused afterwards.
   */
  public final PaintHolder ensureNativePaint() {
    PaintHolder nativePaint = this.nativePaint;
    if (nativePaint != null) return nativePaint;
    return this.nativePaint = new PaintHolder(this);
  }
  
  public final void setColor2(int colorInt) {
    if (colorInt == color) return;
    ensureNativePaint().setColor(colorInt);
    color = colorInt;
  }
  
  public final void applyBrush(PaintBrush brush, long size, float alpha) {
    // A null brush clears all cached shader state and the platform shader, but leaves the color
    // alone.
    if (brush == null) {
      shaderCache = null;
      shaderBrush = null;
      shaderSize = null;
      setShader(null);
      return;
    }
    if (brush instanceof SolidColor) {
      long c = ((SolidColor) brush).color;
      // The alpha is folded into the color, and setColorValue then skips the update if the result
      // matches the current color.
      setColorValue(SpanUtils.applyAlpha(alpha, c));
      return;
    }
    if (brush instanceof ShaderBrush) {
      l:
      {
        // The same brush at an equal size keeps the existing lazy shader; the shader and alpha are
        // still reapplied below.
        if (Intrinsics.areEqual(this.shaderBrush, brush)) {
          SpanValue currentSize = this.shaderSize;
          if (currentSize == null ? false : SpanValue.equalsValue(currentSize.value, size)) {
            break l;
          }
        }
        // a packed pair of NaN floats marks an unspecified size
        if (size != 9205357640488583168L) {
          // An unspecified size leaves any previous brush, size and shader cache in place.
          this.shaderBrush = brush;
          this.shaderSize = new SpanValue(size);
          // The shader is created only when the cache is first read just below, and is reused
          // while brush and size stay unchanged.
          this.shaderCache = Lazies.lazy(new DispatchTask(brush, size));
        }
      }

      PaintHolder holder = this.ensureNativePaint();
      LazyValue cache = this.shaderCache;
      holder.setShader(cache != null ? (Shader) cache.getValue() : null);
      this.colorHolder = null;
      AppUtils.setTextAlpha(this, alpha);
      return;
    }
    // Brushes that are neither solid nor shader brushes fail here.
    Assertions.fail();
  }
  
  public final void setColorValue(long color) {
    ColorValue current = this.colorHolder;
    // 16L marks an unspecified color
    if ((current == null ? true : !UnsignedLong.equal(current.value, color)) && color != 16L) {
      this.colorHolder = new ColorValue(color);
      this.setColor(SqlExecutor.toArgb(color));
      // After a color change the shader state is cleared so that the color is what gets drawn.
      this.shaderCache = null;
      this.shaderBrush = null;
      this.shaderSize = null;
      this.setShader(null);
    }
  }
  
  public final void applyDrawStyle(DrawStyle style) {
    // A null style is ignored, and a style equal to the current one is skipped.
    if (style != null && !Intrinsics.areEqual(this.drawStyle, style)) {
      this.drawStyle = style;
      if (style.equals(DrawStyles.FILL)) {
        this.setStyle(Paint.Style.FILL);
      } else {
        if (style instanceof StrokeStyle) {
          // Stroke styles set the style code 1, width, miter, join and cap through the holder, and
          // clear any path effect each time.
          this.ensureNativePaint().setStyle(1);
          PaintHolder holder = this.ensureNativePaint();
          StrokeStyle stroke = (StrokeStyle) style;
          float strokeWidth = stroke.strokeWidth;
          ((Paint) holder.paint).setStrokeWidth(strokeWidth);
          holder = this.ensureNativePaint();
          float miter = stroke.miter;
          ((Paint) holder.paint).setStrokeMiter(miter);
          this.ensureNativePaint().setStrokeJoin(stroke.join);
          this.ensureNativePaint().setStrokeCap(stroke.cap);
          ((Paint) this.ensureNativePaint().paint).setPathEffect(null);
        } else {
          Assertions.fail();
        }
      }
    }
  }
  
  public final void applyShadow(TextShadow shadow) {
    if (shadow != null && !Intrinsics.areEqual(this.shadow, shadow)) {
      this.shadow = shadow;
      if (shadow.equals(TextShadow.NONE)) {
        this.clearShadowLayer();
      } else {
        float radius = this.shadow.radius;
        float blurRadius;
        // Paint.setShadowLayer removes the shadow when the radius is 0, so zero becomes the
        // smallest positive float to keep the shadow drawn.
        if (radius == 0.0F) {
          blurRadius = Float.MIN_VALUE;
        } else {
          blurRadius = radius;
        }

        // The offset packs the x float's bits in the high 32 bits and the y float's bits in the
        // low 32 bits.
        float dx = Float.intBitsToFloat((int) (this.shadow.offset >> 32));
        float dy = Float.intBitsToFloat((int) (this.shadow.offset & 4294967295L));
        int shadowColor = SqlExecutor.toArgb(this.shadow.color);
        this.setShadowLayer(blurRadius, dx, dy, shadowColor);
      }
    }
  }
  
  public final void applyTextDecoration(TextDecoration textDecoration) {
    if (textDecoration != null && !Intrinsics.areEqual(this.textDecoration, textDecoration)) {
      this.textDecoration = textDecoration;
      
      int flags = textDecoration.flags;
      // Each test checks whether a bit is set: flags 3 turn on both underline and strike-through,
      // while flags 2 turn on strike-through only.
      this.setUnderlineText((flags | 1) == flags);
      int currentFlags = this.textDecoration.flags;
      this.setStrikeThruText((currentFlags | 2) == currentFlags);
    }
  }
}
