/*
 * Captures every argument of a bar-drawing call so the call can be replayed later as a
 * two-argument callback that receives a composer. Each invocation passes the stored fields to
 * drawBar in order, along with that composer.
 */
package unnamed;

public final class AppBarLambda implements Function2
{
    public final boolean enabled;
    public final BarStyle style;
    public final Modifier modifier;
    public final long duration;
    public final ShapeSpec shape;
    public final ColorPalette palette;
    public final TextStyleSet typography;
    public final long interval;
    public final float elevation;
    public final ContentLambda content;

    public AppBarLambda(final boolean enabled, final BarStyle style, final Modifier modifier, final long duration, final ShapeSpec shape, final ColorPalette palette, final TextStyleSet typography, final long interval, final float elevation, final ContentLambda content, final int n) {
        this.enabled = enabled;
        this.style = style;
        this.modifier = modifier;
        this.duration = duration;
        this.shape = shape;
        this.palette = palette;
        this.typography = typography;
        this.interval = interval;
        this.elevation = elevation;
        this.content = content;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        // The second argument o2 is never read. The flags come from changedFlags(49) on every call
        // rather than from any stored value, so repeated invocations pass identical flags.
        SpanUtils.drawBar(this.enabled, this.style, this.modifier, this.duration, this.shape, this.palette, this.typography, this.interval, this.elevation, this.content, composer, CloseUtils.changedFlags(49));
        return Unit.INSTANCE;
    }
}
