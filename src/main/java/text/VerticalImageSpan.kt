/*
 * Centres an image span's drawable on the middle of the text line. getSize widens the line's font
 * metrics around that middle so the line makes room for the image, and draw moves the canvas to
 * the same middle before the drawable paints itself.
 */
package text

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

/**
 * An image span whose drawable sits in the vertical middle of the text line instead of on its
 * baseline. The drawable keeps the bounds it was given.
 */
class VerticalImageSpan(drawable: Drawable) : ImageSpan(drawable) {

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?,
    ): Int {
        val bounds = drawable.bounds
        // fm is non-null only when the layout asks for line metrics. Example: ascent -20 and
        // descent 5 give fontHeight 25 and centerY -8, so a drawable 30 tall sets ascent to -23
        // and bottom to 7.
        if (fm != null) {
            val fontMetrics = paint.fontMetricsInt
            val fontHeight = fontMetrics.descent - fontMetrics.ascent
            val drawableHeight = bounds.bottom - bounds.top
            val centerY = fontMetrics.ascent + fontHeight / 2
            fm.ascent = centerY - drawableHeight / 2
            fm.top = fm.ascent
            fm.bottom = centerY + drawableHeight / 2
            fm.descent = fm.bottom
        }
        // The span's width is the right edge of the drawable's bounds.
        return bounds.right
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint,
    ) {
        val drawable = drawable
        // save and restore keep the translation from shifting anything drawn after the span.
        canvas.save()
        val fontMetrics = paint.fontMetricsInt
        val fontHeight = fontMetrics.descent - fontMetrics.ascent
        // y is the baseline, so y plus descent is the text's bottom, and half the font height
        // above that is its middle.
        val centerY = y + fontMetrics.descent - fontHeight / 2
        val transY = centerY - (drawable.bounds.bottom - drawable.bounds.top) / 2
        canvas.translate(x, transY.toFloat())
        drawable.draw(canvas)
        canvas.restore()
    }
}
