/*
 * Draws the text normally or, in FADE mode, erases the last laid-out line with a horizontal alpha
 * gradient. onDraw measures that line, widens it leftward, stretches the gradient over it and
 * paints it with DST_OUT inside a saved layer. It reuses the preallocated rectangles, matrix and
 * paint on every frame.
 */
package ru.welnonix.common.ui.custom_view.text

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class FadingTextView : AppCompatTextView {

    companion object {
        enum class ViewMode {
            DEFAULT,
            FADE
        }
    }

    /**
     * {@link #paint}, {@link #matrix} and {@link #clipBounds} are fields to
     * hold objects used during {@link #onDraw(Canvas)} manipulation.
     * It makes sense to just create them once here instead of creating them
     * over and over every draw
     */
    private val fadeBounds = RectF()
    private val clipBounds = Rect()

    /**
     * A unit gradient from transparent to opaque over x 0..1. The matrix stretches it to real
     * coordinates, and CLAMP keeps it opaque past the end.
     */
    private val fadeShader = LinearGradient(0f, 0f, 1f, 0f, 0x00000000, 0xff000000.toInt(), Shader.TileMode.CLAMP)
    private val matrix = Matrix()
    private val paint = Paint()

    var viewMode: ViewMode = ViewMode.FADE
        set(value) {
            field = value
            invalidate()
        }

    init {
        paint.shader = fadeShader
        // DST_OUT keeps the destination only where the source is transparent, so the gradient
        // removes text in proportion to its alpha.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttribute: Int) : super(
        context,
        attrs,
        defStyleAttribute
    ) {
    }

    constructor(context: Context, attrs: AttributeSet?) : this(
        context,
        attrs,
        android.R.attr.textViewStyle
    ) {
    }

    private fun computeLineBounds(lastLineIndex: Int, bounds: RectF) {
        bounds.left = 0f

        bounds.top = layout.getLineTop(lastLineIndex).toFloat()
        bounds.right = layout.width.toFloat()
        bounds.bottom = layout.getLineTop(lastLineIndex + 1).toFloat()
    }

    private fun toRealBounds(bounds: RectF, realBounds: Rect) {
        // Sets left to right minus 1.2 times the width. For a 100 px line, left becomes -20, and
        // the padding offset then moves the rectangle into view coordinates.
        bounds.left = bounds.right - bounds.width() * 1.2f

        bounds.offset(totalPaddingLeft.toFloat(), totalPaddingTop.toFloat())
        bounds.round(realBounds)
    }

    private fun applyFadeMatrix(shader: Shader, drawBounds: RectF) {
        matrix.reset()

        // The gradient spans 0.7 of the widened width. With left -20 and width 120 it runs from
        // -20 to 64, so text to the right of 64 is fully removed.
        matrix.setScale(drawBounds.width() * 0.7f, 1f)
        matrix.postTranslate(drawBounds.left, drawBounds.top)

        shader.setLocalMatrix(matrix)
    }

    override protected fun onDraw(canvas: Canvas) {
        val bounds = fadeBounds
        val clip = clipBounds

        computeLineBounds(lineCount - 1, bounds)
        toRealBounds(bounds, clip)

        // If the last line's rectangle misses the area inside the padding, the view skips the fade
        // and draws plain text.
        val intersects = clip.intersects(
            totalPaddingLeft,
            totalPaddingTop,
            width - totalPaddingRight,
            height - totalPaddingBottom
        )

        if (!intersects || (viewMode != ViewMode.FADE)) {
            super.onDraw(canvas)
            return
        }

        applyFadeMatrix(fadeShader, bounds)

        // The layer limits DST_OUT to this view's own pixels instead of what lies beneath.
        // restoreToCount composites the faded result back.
        val saved: Int = canvas.saveLayer(null, null)

        super.onDraw(canvas)
        canvas.drawRect(bounds, paint)

        canvas.restoreToCount(saved)
    }
}
