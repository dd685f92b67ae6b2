/*
 * Builds an Android text layout once from text params, a line limit, an overflow mode and packed
 * constraints, then draws it on demand. The constructor checks the constraints, maps style fields
 * to the integer codes createLayout takes, and builds the layout. It may rebuild the layout to
 * insert a literal ellipsis or to drop lines that pass the maximum height. It then sizes the
 * paint's brush and span values to the width and height and records an entry for each TextSpan.
 * paintText draws the stored layout, and drawText and drawTextWithBrush set up the shared paint
 * around it.
 */
package unnamed;

import android.graphics.Canvas;
import android.os.Build;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the [TextLayoutResult] so it doesn't have to be recreated for operations like draw.
 *
 * @param params text params for the text.
 * @param maxLines maximum lines.
 * @param overflow text overflow mode.
 * @param constraints layout constraints.
 */
public final class TextLayoutHolder {

    public final TextParams params;
    public final CharSequence text;
    public final int maxLines;
    public final long constraints;
    /**
     * Final layout after any rebuilds; paintText draws it.
     */
    public final TextLayoutResult textLayout;
    /**
     * Height of that layout; the clip and the packed sizes use it together with getWidth.
     */
    public final float height;
    /**
     * One entry per TextSpan of the text, filled by the loop at the end of the constructor.
     */
    public final List placeholderRects;

    /**
     * overflow codes used here: 2 is end ellipsis, 5 middle and 4 start; any other value lays out
     * with no ellipsis.
     */
    public TextLayoutHolder(TextParams params, int maxLines, int overflow, long constraints) {
        CharSequence text = params.text;
        this.params = params;
        this.maxLines = maxLines;
        this.constraints = constraints;
        // Only the max width and max height of the packed constraints are used later: the width
        // for every layout and the height for trimming lines.
        int constrainedWidth = Constraints.getMinWidth(constraints);
        if (constrainedWidth != 0 || Constraints.getMinHeight(constraints) != 0)
            InlineClassHelperKt.throwIllegalArgument("Setting Constraints.minWidth and Constraints.minHeight is not supported, these should be the default zero values instead.");
        if (maxLines < 1)
            InlineClassHelperKt.throwIllegalArgument("maxLines should be greater than 0");

        TextStyleHolder style = params.style;
        TextStyle textStyle = style.textStyle;
        ParagraphStyle paragraphStyle = style.paragraphStyle;
        // With end ellipsis, mark the end of the text with an EndSpan before the layout is built
        if (overflow == 2
                && !TextStyles.unitEquals(paragraphStyle.letterSpacing, ComposeUtilsKt.packIntToLongHigh(0))
                && !TextStyles.unitEquals(paragraphStyle.letterSpacing, TextStyles.UNSPECIFIED)
                && textStyle.textAlign != 0
                && textStyle.textAlign != 5
                && textStyle.textAlign != 4
                && text.length() != 0) {
            Spannable spannable;
            boolean shouldAddEndSpan;
            spannable = text instanceof Spannable ? ((Spannable) text) : null;
            if (spannable == null) {
                spannable = new SpannableString(text);
            }
            // Text that is not Spannable is wrapped in a SpannableString. The EndSpan is a
            // zero-length span at length - 1 and is added only if the text has none yet.
            shouldAddEndSpan = !SpanUtils.hasSpan(spannable, EndSpan.class);
            if (shouldAddEndSpan)
                spannable.setSpan(new EndSpan(), spannable.length() - 1, spannable.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            text = spannable;
        }
        this.text = text;
        // textAlign 1 maps to 3, 2 to 4, 3 to 2 and 6 to 1; every other value, 4 and 5 included,
        // maps to 0.
        final int alignment = textStyle.textAlign == 1 ? 3 : textStyle.textAlign == 2 ? 4 : textStyle.textAlign == 3 ? 2 : textStyle.textAlign == 5 || textStyle.textAlign != 6 ? 0 : 1;
        final int country;
        // textAlign 4 gives 1 here and any other value gives 0.
        if (textStyle.textAlign == 4)
            country = 1;
        else
            country = 0;
        final int breakStrategy;
        final int hyphenationFrequency;
        // hyphens 2 gives frequency 2 up to API 32 and 4 above it; any other value gives 0.
        if (textStyle.hyphens == 2) {
            int apiVersion = Build.VERSION.SDK_INT;
            if (apiVersion <= 32) {
                hyphenationFrequency = 2;
            } else {
                hyphenationFrequency = 4;
            }
        } else {
            hyphenationFrequency = 0;
        }

        // lineBreak packs three bytes, decoded in turn: low byte to breakStrategy (2 to 1, 3 to 2,
        // else 0), second to justificationMode (2 to 1, 3 to 2, 4 to 3, else 0), third to
        // lineBreak (2 to 1, else 0). Example: 0x020302 gives 1, 2 and 1.
        int breakVal = textStyle.lineBreak & 0xFF;
        if (breakVal == 0) {
            breakStrategy = 0;
        } else if (breakVal != 1) {
            if (breakVal == 2) {
                breakStrategy = 1;
            } else {
                if (breakVal != 3) {
                    breakStrategy = 0;
                } else {
                    breakStrategy = 2;
                }
            }
        } else {
            breakStrategy = 0;
        }

        final int mode = textStyle.lineBreak >> 8;
        int maskValue = mode & 0xFF;
        final int justificationMode;
        if (maskValue == 0) {
            justificationMode = 0;
        } else if (maskValue != 1) {
            if (maskValue == 2) {
                justificationMode = 1;
            } else {
                if (maskValue != 3) {
                    if (maskValue != 4) {
                        justificationMode = 0;

                    } else {
                        justificationMode = 3;
                    }

                } else {
                    justificationMode = 2;
                }

            }
        } else {
            justificationMode = 0;
        }

        final int breakStyle = textStyle.lineBreak >> 16 & 0xFF;
        final int lineBreak;
        if (breakStyle == 0) {
            lineBreak = 0;
        } else if (breakStyle == 1) {
            lineBreak = 0;
        } else {
            if (breakStyle == 2) {
                lineBreak = 1;
            } else {
                lineBreak = 0;
            }
        }

        // Same overflow codes as above: 2 END, 5 MIDDLE, 4 START, otherwise null.
        final TextUtils.TruncateAt ellipsize = overflow == 2
                ? TextUtils.TruncateAt.END : (overflow == 5
                ? TextUtils.TruncateAt.MIDDLE : (overflow == 4
                ? TextUtils.TruncateAt.START : null));
        TextLayoutResult textLayout = this.createLayout(
                alignment, country, ellipsize, maxLines, hyphenationFrequency, breakStrategy, justificationMode, lineBreak, this.text);
        Layout layout = textLayout.layout;
        // Below API 35, with letter spacing the ellipsis is inserted into the text and the layout rebuilt
        if (Build.VERSION.SDK_INT < 35) {
            if (params.textPaint.getLetterSpacing() != 0.0f && (overflow == 4 || overflow == 5)) {
                if (layout.getEllipsisCount(0) > 0) {
                    final int ellipsisStart = layout.getEllipsisStart(0);
                    final int ellipsisEnd = ellipsisStart + layout.getEllipsisCount(0);
                    final CharSequence ellipsis = "\u2026";
                    textLayout = this.createLayout(alignment, country, ellipsize, maxLines, hyphenationFrequency, breakStrategy, justificationMode, lineBreak, TextUtils.concat(this.text.subSequence(0, ellipsisStart), ellipsis, this.text.subSequence(ellipsisEnd, this.text.length())));
                }
            }
        }

        int lines = textLayout.lineCount;
        // With end ellipsis, more than one allowed line and a layout taller than the max height,
        // lines becomes the first line whose bottom passes that height. Example: max 100 and
        // bottoms 40, 80, 120 give 2 lines and a rebuild. If no line passes it, lines stays at the
        // line count.
        if (overflow == 2 && textLayout.getHeight() > Constraints.getMaxHeight(constraints) && maxLines > 1) {
            int constrainedHeight = Constraints.getMaxHeight(constraints);
            for (int line = 0; line < lines; line++) {
                if (textLayout.getLineBottom(line) > constrainedHeight) {
                    lines = line;
                    break;
                }
            }

            if (lines >= 0 && lines != this.maxLines) {
                int actualLines = lines;

                if (actualLines < 1) {
                    actualLines = 1;
                }

                textLayout = this.createLayout(alignment, country, ellipsize, actualLines, hyphenationFrequency, breakStrategy, justificationMode, lineBreak, this.text);
            }
        }
        this.textLayout = textLayout;
        this.height = textLayout.getHeight();

        StyledTextPaint textPaint2 = this.params.textPaint;
        Brush brush2 = paragraphStyle.foreground.getBrush();
        // Width and height are packed as float bit patterns into one long, width in the high 32
        // bits and height in the low 32.
        long outputSize = ((long) Float.floatToRawIntBits(this.getWidth())) << 32 | (long)(Float.floatToRawIntBits(this.height) & 0xFFFFFFFFL);
        textPaint2.applyBrush(brush2, outputSize, paragraphStyle.foreground.getAlpha());

        Layout outputLayout = textLayout.layout;
        SpanHolder[] spans;

        if (outputLayout.getText() instanceof Spanned) {
            Spanned spannedText = (Spanned) outputLayout.getText();

            // nextSpanTransition returns the length when no SpanHolder exists, so getSpans runs
            // only when at least one is present.
            spans = spannedText.nextSpanTransition(-1, spannedText.length(), SpanHolder.class) != spannedText.length() ? ((Spanned) outputLayout.getText()).getSpans(0, outputLayout.getText().length(), SpanHolder.class) : null;
        } else {
            spans = null;
        }

        if (spans != null) {
            for (SpanHolder spanHolder : spans) {
                long widthBits = (long) Float.floatToRawIntBits(this.getWidth());
                // Every SpanHolder gets the same packed width and height.
                spanHolder.lazyColor.setValue(new SpanValue(widthBits << 32 | (long) (Float.floatToRawIntBits(this.height) & 0xFFFFFFFFL)));
            }
        }
        CharSequence layoutText = this.text;
        List placeholders;
        if (layoutText instanceof Spanned) {
            Spanned spanned = (Spanned) layoutText;

            // Spans that start on a line at or past maxLines, run into the ellipsized part of
            // their line, or end after their line's end each add a null entry.
            Object[] tab = spanned.getSpans(0, layoutText.length(), TextSpan.class);

            ArrayList<Object> destination = new ArrayList<>(tab.length);
            for (Object item : tab) {
                TextSpan textSpan = (TextSpan) item;
                int start = spanned.getSpanStart(textSpan);
                int end = spanned.getSpanEnd(textSpan);
                int lineIndex = this.textLayout.getLineForOffset(start);
                boolean lineIsTrimmed = lineIndex >= this.maxLines;
                boolean lineIsDisplayTruncated = this.textLayout.layout.getEllipsisCount(lineIndex) > 0
                        ? end > this.textLayout.layout.getLineStart(lineIndex) + this.textLayout.layout.getEllipsisStart(lineIndex)
                        : false;
                boolean lineIsVisiblyTruncated = end > this.textLayout.getLineEnd(lineIndex);
                if (!lineIsVisiblyTruncated && !lineIsDisplayTruncated && !lineIsTrimmed) {
                    int paragraphDir = this.textLayout.layout.getParagraphDirection(lineIndex);
                    boolean boxIsRtl = this.textLayout.layout.isRtlCharAt(start);
                    boolean isLtrParagraph = paragraphDir == 1;

                    if (isLtrParagraph && !boxIsRtl) {
                        this.textLayout.getPrimaryHorizontal(start, false);
                    } else if (isLtrParagraph && boxIsRtl) {
                        this.textLayout.getSecondaryHorizontal(start, false);
                    } else {
                        if (boxIsRtl) {
                            this.textLayout.getPrimaryHorizontal(start, false);
                        } else {
                            this.textLayout.getSecondaryHorizontal(start, false);
                        }
                    }

                    textSpan.getWidthPx();
                    throw null;
                }
                destination.add(null);
            }

            placeholders = destination;
        } else {
            // Text without spans gives the shared empty list.
            placeholders = EmptyList.INSTANCE;
        }
        this.placeholderRects = placeholders;
    }

    /** Builds a text layout with the given parameters. */
    public final TextLayoutResult createLayout(
            final int alignment,
            final int country,
            final TextUtils.TruncateAt ellipsize,
            int maxLines,
            final int hyphenationFrequency,
            final int breakStrategy,
            final int justificationMode,
            final int lineBreak,
            final CharSequence text) {
        float width = this.getWidth();
        TextLayoutHelper textLayoutHelper = TextLayoutHelpers.DEFAULT;
        PlatformTextStyle platformStyle = this.params.style.platformStyle;
        PlatformParagraphStyle platformParagraphStyle;
        boolean includeFontPadding;
        // Font padding is included only when both the platform style and its paragraph style exist
        // and ask for it.
        if (platformStyle != null && (platformParagraphStyle = platformStyle.paragraphStyle) != null) {
            includeFontPadding = platformParagraphStyle.includeFontPadding;
        } else {
            includeFontPadding = false;
        }
        return new TextLayoutResult(
                text,
                width, this.params.textPaint, alignment, ellipsize, params.textDirectionHeuristic,
                includeFontPadding, maxLines, breakStrategy, justificationMode, lineBreak, hyphenationFrequency, country, this.params.layoutIntrinsics);
    }

    public final float getWidth() {
        // The max width of the constraints as a float; every layout, the clip and the packed sizes
        // use it.
        return (float) Constraints.getMaxWidth(constraints);
    }

    public final void paintText(DrawTarget target) {
        Canvas canvas = CanvasAdapter.getNativeCanvas(target);
        TextLayoutResult textLayout = this.textLayout;

        // When the layout exceeded its line limit, drawing is clipped to width by height; the save
        // here pairs with the restore at the end.
        if(textLayout.didExceedMaxLines) {
            canvas.save();
            canvas.clipRect(0.0f, 0.0f, this.getWidth(), this.height);
        }

        // The top padding shifts the text down for the draw and is undone afterwards.
        int offset = textLayout.topPadding;

        // Nothing is drawn when getClipBounds reports an empty clip; the two translates are both
        // inside this block, so they stay balanced.
        if (canvas.getClipBounds(textLayout.bounds)) {
            if (offset != 0) {
                canvas.translate(0.0F, (float) offset);
            }

            // One CanvasSink per thread is reused, pointed at the current canvas only for the
            // draw.
            ThreadLocal sharedCanvas = CanvasHolder.sharedCanvas;
            Object current = sharedCanvas.get();
            if (current == null) {
                current = new CanvasSink();
                sharedCanvas.set(current);
            }

            CanvasSink sink = (CanvasSink) current;
            sink.canvas = canvas;

            try {
                Layout layout = textLayout.layout;
                layout.draw(sink);

            } finally {
                sink.canvas = null; // avoid leaking the Canvas object
            }

            if (offset != 0) {
                canvas.translate(0.0F, -1.0F * offset);
            }
        }

        if (textLayout.didExceedMaxLines) {
            canvas.restore();
        }

    }

    /**
     * Sets the colour, then hands the other arguments to the paint's shadow, text-decoration and
     * draw-style setters in that order. It calls setColor2 with 3 for the draw and afterwards with
     * the colour read before; the other paint changes stay in place.
     */
    public final void drawText(DrawTarget canvas, long colorResult, ColorFilter brush, Shadow textDecoration, DrawStyle alpha) {
        StyledTextPaint textPaint = this.params.textPaint;
        int previousColor = textPaint.color;
        textPaint.setColorValue(colorResult);
        textPaint.applyShadow(brush);
        textPaint.applyTextDecoration(textDecoration);
        textPaint.applyDrawStyle(alpha);
        int color = 3;
        textPaint.setColor2(color);
        this.paintText(canvas);
        textPaint.setColor2(previousColor);
    }

    /**
     * Like drawText, but the paint's brush is sized to the packed width and height and applied
     * with the given alpha instead of a plain colour.
     */
    public final void drawTextWithBrush(DrawTarget canvas, Brush brush, float alpha, ColorFilter colorFilter, Shadow textDecoration, DrawStyle drawStyle) {
        StyledTextPaint textPaint = this.params.textPaint;
        int previousColor = textPaint.color;
        long shaderSize = ((long) Float.floatToRawIntBits(this.getWidth())) << 32 | (long) (Float.floatToRawIntBits(this.height) & 0xFFFFFFFFL);
        textPaint.applyBrush(brush, shaderSize, alpha);
        textPaint.applyShadow(colorFilter);
        textPaint.applyTextDecoration(textDecoration);
        textPaint.applyDrawStyle(drawStyle);
        int color = 3;
        textPaint.setColor2(color);
        this.paintText(canvas);
        textPaint.setColor2(previousColor);
    }
}
