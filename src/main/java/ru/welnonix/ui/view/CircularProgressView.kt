/*
 * Draws a ring: a full background arc and a progress arc with the same stroke width, both starting
 * at the top (-90°) and sweeping clockwise. setProgress turns a value into a sweep angle.
 * onSizeChanged and the stroke setters keep the shared rect inset by the stroke width. Every
 * setter invalidates so onDraw repaints. init starts at 30 of 100 with a white, rounded, 4.5dp
 * progress stroke.
 */
package ru.welnonix.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

class CircularProgressView : View {

    private var diameter = 0f
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply{
        style = Paint.Style.STROKE
    }
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply{
        style = Paint.Style.STROKE
    }
    private val rect = RectF()
    private var angle = 0f
    private val startAngle = -90f
    private val maxAngle = 360f
    private var maxProgress = 100f

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Maps progress onto 360 degrees: with maxProgress 100 and progress 30, 3.6 × 30 gives 108°.
     */
    private fun calculateAngle(progress: Float): Float = maxAngle / maxProgress * progress

    private fun drawCircle(angle: Float, canvas: Canvas, paint: Paint) {
        canvas.drawArc(rect, startAngle, angle, false, paint)
    }

    private fun updateRect() {
        // Insets the arc bounds by the stroke width inside a diameter-sized square anchored at the
        // top-left; diameter 200 and stroke 12 give 12..188.
        rect.set(backgroundPaint.strokeWidth, backgroundPaint.strokeWidth, diameter - backgroundPaint.strokeWidth, diameter - backgroundPaint.strokeWidth)
    }

    override fun onDraw(canvas: Canvas) {
        // The background is drawn first so the progress arc paints over it.
        drawCircle(maxAngle, canvas, backgroundPaint)
        drawCircle(angle, canvas, progressPaint)
    }

    override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        // Uses the smaller side so the circle fits in a non-square view.
        diameter = Math.min(width, height).toFloat()
        updateRect()
    }

    fun setProgress(progress: Float, maxProgress: Float) {
        // Stored first because calculateAngle reads maxProgress.
        this.maxProgress = maxProgress
        angle = calculateAngle(progress)
        invalidate()
    }

    fun setProgressBackgroundColor(color: Int) {
        backgroundPaint.color = color
        invalidate()
    }

    fun setProgressColor(color: Int) {
        progressPaint.color = color
        invalidate()
    }

    fun setProgressWidth(size: Float) {
        progressPaint.strokeWidth = size
        backgroundPaint.strokeWidth = size
        updateRect()
        invalidate()
    }

    fun setProgressWidthDp(dp: Float) {
        // Converts dp to pixels; 4.5dp at density 2 gives 9px.
        val sizePx = dp * resources.displayMetrics.density
        progressPaint.strokeWidth = sizePx
        backgroundPaint.strokeWidth = sizePx
        updateRect()
        invalidate()
    }

    fun setRounded(rounded: Boolean) {
        // Only the progress arc gets the cap; the full background ring has no visible ends.
        progressPaint.strokeCap = if (rounded) Paint.Cap.ROUND else Paint.Cap.BUTT
        invalidate()
    }

    init {
        setProgress(30f, 100f)
        setProgressColor(Color.WHITE)
        setProgressWidthDp(4.5f)
        setRounded(true)
        setProgressBackgroundColor(Color.parseColor("#80ffffff"))
    }
}
