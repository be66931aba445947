/*
 * Draws its text range unchanged at the baseline and adds a round-capped line under it. getSize
 * copies the paint's font metrics so line height stays the same. It also stores the text width in
 * measuredWidth, which draw then uses as the line length. draw therefore relies on getSize having
 * run for the same range first.
 */
package app.text

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan
import app.extensions.DisplayUnits

/**
 * Спан, рисующий текст с подчеркиванием с закругленными краями.
 *
 * @param strokeWidth ширина линии
 * @param color цвет линии
 * @param offsetFactor коэффициент, на который умножается сумма top и bottom строки для получения
 *        вертикальной позиции подчеркивания
 */
class RoundCapUnderlineSpan(strokeWidth: Int, color: Int, private val offsetFactor: Float) : ReplacementSpan() {

    private val strokePaint: Paint = Paint().apply {
        style = Paint.Style.STROKE
        isAntiAlias = true
        strokeCap = Paint.Cap.ROUND
    }

    /**
     * Shared state between getSize and draw; an instance reused for another range keeps the last
     * measured width.
     */
    private var measuredWidth: Int = 0

    init {
        strokePaint.strokeWidth = strokeWidth.toFloat()
        strokePaint.color = color
    }

    override fun getSize(
            paint: Paint,
            text: CharSequence,
            start: Int,
            end: Int,
            fm: Paint.FontMetricsInt?
    ): Int {
        val fontMetricsInt = paint.fontMetricsInt
        // fm is null when the caller asks only for width.
        fm?.let {
            it.top = fontMetricsInt.top
            it.ascent = fontMetricsInt.ascent
            it.descent = fontMetricsInt.descent
            it.bottom = fontMetricsInt.bottom
        }

        measuredWidth = paint.measureText(text, start, end).toInt()
        return measuredWidth
    }

    override fun draw(
            canvas: Canvas,
            text: CharSequence,
            start: Int,
            end: Int,
            x: Float,
            top: Int,
            y: Int,
            bottom: Int,
            paint: Paint
    ) {
        // For example, top=0, bottom=40 and offsetFactor=0.9 give lineY=36.
        val lineY = (top + bottom) * offsetFactor
        canvas.drawText(text, start, end, x, y.toFloat(), paint)
        // The line runs from 1dp after x to 1dp before the measured end. The round caps extend
        // past both ends by half the stroke width.
        canvas.drawLine(x + DisplayUnits.dpToPxRounded(1),
            lineY,
            x + measuredWidth - DisplayUnits.dpToPxRounded(1),
            lineY, strokePaint)
    }

    companion object {
        const val DEFAULT_OFFSET = 8
    }
}
