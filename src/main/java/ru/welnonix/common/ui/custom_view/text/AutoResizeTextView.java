/*
 * A text view that shrinks its font so the text fits the space left inside compound padding, and
 * cuts the text with an ellipsis when even the minimum size overflows. Size and text changes set
 * needsResize, and onLayout then calls autoResize, which measures trial StaticLayouts at smaller
 * sizes. The size set by callers is kept as the original and restored whenever the text changes,
 * so each new text starts from the full size.
 */
package ru.welnonix.common.ui.custom_view.text;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

public class AutoResizeTextView extends AppCompatTextView {
    private boolean addEllipsis;
    private float lineSpacingExtra;
    private float lineSpacingMultiplier;
    private float maxTextSize;
    private float minTextSize;
    private boolean needsResize;
    private float originalTextSize;

    public AutoResizeTextView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    /**
     * Measures with a copy of the paint so trial sizes never change the view's own paint.
     */
    private int getLayoutHeight(CharSequence charSequence, TextPaint textPaint, int i, float f) {
        TextPaint textPaint2 = new TextPaint(textPaint);
        textPaint2.setTextSize(f);
        return new StaticLayout(charSequence, textPaint2, i, Layout.Alignment.ALIGN_NORMAL, this.lineSpacingMultiplier, this.lineSpacingExtra, true).getHeight();
    }

    /**
     * Also caps later resizing at the restored size, and does nothing until a positive size is
     * known.
     */
    public void restoreOriginalTextSize() {
        float f = this.originalTextSize;
        if (f > 0.0f) {
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, f);
            this.maxTextSize = this.originalTextSize;
        }
    }

    /**
     * Takes the available width and height in pixels, and changes nothing for empty text, a
     * non-positive size or a zero original size.
     */
    public void autoResize(int i, int i2) {
        CharSequence charSequence;
        CharSequence text = getText();
        if (text != null && text.length() != 0 && i2 > 0 && i > 0) {
            float f = this.originalTextSize;
            if (f != 0.0f) {
                // Measures the text as it is displayed, after any transformation such as password
                // masking.
                if (getTransformationMethod() != null) {
                    charSequence = getTransformationMethod().getTransformation(text, this);
                } else {
                    charSequence = text;
                }
                TextPaint paint = getPaint();
                float f2 = this.maxTextSize;
                if (f2 > 0.0f) {
                    f = Math.min(f, f2);
                }
                int layoutHeight = getLayoutHeight(charSequence, paint, i, f);
                // Steps down by 2 px, clamped at minTextSize. Example: original 30 px and minimum
                // 20 px tries 28, 26, 24, 22 and 20, stopping at the first size that fits or at
                // 20.
                while (layoutHeight > i2) {
                    float f3 = this.minTextSize;
                    if (!(f > f3)) {
                        break;
                    }
                    f = Math.max(f - 2.0f, f3);
                    layoutHeight = getLayoutHeight(charSequence, paint, i, f);
                }
                // Reached only when the text still overflows at the minimum size; unlike the
                // measuring layouts, this layout is built without includePad.
                if (this.addEllipsis && f == this.minTextSize && layoutHeight > i2) {
                    TextPaint textPaint = new TextPaint(paint);
                    textPaint.setTextSize(f);
                    StaticLayout staticLayout = new StaticLayout(charSequence, textPaint, i, Layout.Alignment.ALIGN_NORMAL, this.lineSpacingMultiplier, this.lineSpacingExtra, false);
                    if (staticLayout.getLineCount() > 0) {
                        // Keeps the lines above the one at the bottom edge; if not even the first
                        // line fits, the text is cleared.
                        int lineForVertical = staticLayout.getLineForVertical(i2) - 1;
                        if (lineForVertical < 0) {
                            setText("");
                        } else {
                            int lineStart = staticLayout.getLineStart(lineForVertical);
                            int lineEnd = staticLayout.getLineEnd(lineForVertical);
                            float lineWidth = staticLayout.getLineWidth(lineForVertical);
                            float measureText = textPaint.measureText("...");
                            int i3 = i;
                            // Drops characters from the end of the last kept line until that line
                            // plus the ellipsis fits in the width.
                            while (((float) i3) < lineWidth + measureText) {
                                lineWidth = textPaint.measureText(charSequence.subSequence(lineStart, --lineEnd).toString());
                                i3 = i;
                            }
                            // setText runs onTextChanged, which restores the original size, so the
                            // fitted size and the cleared flag below must come after it.
                            setText(charSequence.subSequence(0, lineEnd) + "...");
                        }
                    }
                }
                // Goes through super so the fitted size does not replace originalTextSize.
                super.setTextSize(TypedValue.COMPLEX_UNIT_PX, f);
                setLineSpacing(this.lineSpacingExtra, this.lineSpacingMultiplier);
                this.needsResize = false;
            }
        }
    }

    /**
     * The width and height passed on are the view bounds minus the compound padding on each side.
     */
    protected void onLayout(boolean z, int i, int i2, int i3, int i4) {
        if (z || this.needsResize) {
            autoResize(((i3 - i) - getCompoundPaddingLeft()) - getCompoundPaddingRight(), ((i4 - i2) - getCompoundPaddingBottom()) - getCompoundPaddingTop());
        }
        super.onLayout(z, i, i2, i3, i4);
    }

    /**
     * Only marks the view, and the resize happens in the next onLayout.
     */
    protected void onSizeChanged(int i, int i2, int i3, int i4) {
        if (i != i3 || i2 != i4) {
            this.needsResize = true;
        }
    }

    /**
     * New text starts again from the original size, so it can grow back after an earlier shrink.
     */
    protected void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        this.needsResize = true;
        restoreOriginalTextSize();
    }

    /**
     * Keeps copies because the measuring layouts need the same spacing as the view.
     */
    public void setLineSpacing(float f, float f2) {
        super.setLineSpacing(f, f2);
        this.lineSpacingMultiplier = f2;
        this.lineSpacingExtra = f;
    }

    public AutoResizeTextView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.needsResize = false;
        this.maxTextSize = 0.0f;
        // In pixels, since sizes are applied with TypedValue.COMPLEX_UNIT_PX.
        this.minTextSize = 20.0f;
        this.lineSpacingMultiplier = 1.0f;
        this.lineSpacingExtra = 0.0f;
        this.addEllipsis = true;
        // Captures the size from XML or the style as the starting size.
        this.originalTextSize = getTextSize();
    }

    /**
     * Both setTextSize overloads record the resulting pixel size as the new original, so later
     * text changes restore it.
     */
    public void setTextSize(float f) {
        super.setTextSize(f);
        this.originalTextSize = getTextSize();
    }

    public void setTextSize(int i, float f) {
        super.setTextSize(i, f);
        this.originalTextSize = getTextSize();
    }
}
