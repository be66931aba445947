package ru.welnonix.util.view;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

@SuppressWarnings("unused")
public class AutoResizeTextView extends AppCompatTextView {

    private boolean ellipsizeEnabled;
    private float baseTextSize;
    private float minTextSize;
    private float maxTextSize;
    private boolean needsResize;

    private float lineSpacingMultiplier;
    private float lineSpacingExtra;

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoResizeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        needsResize = false;
        maxTextSize = 0;
        minTextSize = 20;
        lineSpacingMultiplier = 1.0f;
        lineSpacingExtra = 0.0f;
        ellipsizeEnabled = true;
        // Pixel size from XML. It is the starting point for every resize.
        baseTextSize = getTextSize();
    }

    private int measureTextHeight(CharSequence text, TextPaint paint, int targetWidth, float textSize) {
        // A copy, so trial sizes never change the paint the view draws with.
        final TextPaint paint1 = new TextPaint(paint);
        paint1.setTextSize(textSize);
        StaticLayout layout = new StaticLayout(text, paint1, targetWidth, Layout.Alignment.ALIGN_NORMAL,
                lineSpacingMultiplier,
                lineSpacingExtra, true);
        return layout.getHeight();
    }

    public void resetTextSize() {
        if (baseTextSize > 0) {
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, baseTextSize);
            // Sets maxTextSize to the base size, so resizeText starts measuring from it.
            maxTextSize = baseTextSize;
        }
    }

    public void resizeText(int width, int height) {
        CharSequence text = getText();
        // Do not resize if the view does not have dimensions or there is no
        // text or if the base text size has not been initialized
        if (text == null || text.length() == 0 || height <= 0 || width <= 0 || baseTextSize == 0) {
            return;
        }

        // Get the text view's paint object
        TextPaint textPaint = getPaint();

        // If there is a max text size set, use the lesser of that and the default text size
        float targetTextSize = maxTextSize > 0 ? Math.min(baseTextSize, maxTextSize) : baseTextSize;

        // Measures the transformed text, because that is what gets drawn.
        if (getTransformationMethod() != null)
            text = getTransformationMethod().getTransformation(text, this);

        // Get the required text height
        int textHeight = measureTextHeight(text, textPaint, width, targetTextSize);

        // Until we either fit within our text view or we had to resize the text
        // smaller than minTextSize, keep reducing the targetTextSize and remeasuring
        while ((textHeight > height) && (targetTextSize > minTextSize)) {
            // Clamped so the loop lands exactly on minTextSize. For example, 25 → 23 → 21 → 20.
            // The equality test below depends on this.
            targetTextSize = Math.max(targetTextSize - 2, minTextSize);
            textHeight = measureTextHeight(text, textPaint, width, targetTextSize);
        }

        // If we had reached our minimum text size and still don't fit, add ellipsis
        if (ellipsizeEnabled && (targetTextSize == minTextSize) && (textHeight > height)) {
            TextPaint paint = new TextPaint(textPaint);
            paint.setTextSize(targetTextSize);
            StaticLayout layout = new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL, lineSpacingMultiplier, lineSpacingExtra,
                    false);
            if (layout.getLineCount() > 0) {
                // Takes the line containing the bottom edge, minus one, so only fully visible
                // lines remain. A result below 0 means not even one line fits.
                int lastLine = layout.getLineForVertical(height) - 1;

                if (lastLine < 0) {
                    // setText triggers onTextChanged, which sets needsResize again and restores
                    // the base size.
                    setText("");
                } else {
                    int start = layout.getLineStart(lastLine);
                    int end = layout.getLineEnd(lastLine);
                    float lineWidth = layout.getLineWidth(lastLine);
                    float ellipseWidth = paint.measureText("...");
                    // Drops one character at a time from the end of the last line until the line
                    // plus "..." fits the width.
                    while (width < lineWidth + ellipseWidth) {
                        lineWidth = paint.measureText(text.subSequence(start, --end).toString());
                    }
                    setText(text.subSequence(0, end) + "...");
                }
            }
        }

        // Apply the resulting text size and the stored line spacing
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, targetTextSize);
        // Goes through the override below, which stores the same values again.
        setLineSpacing(lineSpacingExtra, lineSpacingMultiplier);

        // Reset force resize flag
        needsResize = false;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Resizes only when the bounds changed or a resize was requested, and before
        // super.onLayout positions the text.
        if (changed || needsResize) {
            int widthLimit = (right - left) - getCompoundPaddingLeft() - getCompoundPaddingRight();
            int heightLimit = (bottom - top) - getCompoundPaddingBottom() - getCompoundPaddingTop();

            resizeText(widthLimit, heightLimit);
        }

        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onSizeChanged(int width, int height, int old_width, int old_height) {
        // Only flags the change. The resize itself waits for the next onLayout.
        if (width != old_width || height != old_height) {
            needsResize = true;
        }
    }

    @Override
    protected void onTextChanged(final CharSequence text, final int start, final int before, final int after) {
        // Runs for every text change, including the setText calls inside resizeText.
        needsResize = true;
        // Reset the text size before the next resize
        resetTextSize();
    }

    @Override
    public void setLineSpacing(float add, float mult) {
        super.setLineSpacing(add, mult);
        lineSpacingMultiplier = mult;
        lineSpacingExtra = add;
    }

    @Override
    public void setTextSize(float size) {
        super.setTextSize(size);
        baseTextSize = getTextSize();
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        baseTextSize = getTextSize();
    }
}
