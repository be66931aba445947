package app.text

import android.graphics.Rect
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

/**
 * Спан для изменения размера текста на основе [MetricAffectingSpan].
 * Производит расчет нового baseline для текста после изменения размера.
 * @param scale требуемое значение для уменьшения текста, задается в долях единицы, 0.9 = 10% уменьшение.
 */
internal class ScaleSpan(private val scale: Float) : MetricAffectingSpan() {

    private fun applyScale(p: TextPaint) {
        val rect = Rect()
        p.getTextBounds("1A", 0, 2, rect)
        val topDiff = rect.top - rect.bottom
        p.textSize *= scale
        p.getTextBounds("1A", 0, 2, rect)
        val newBottomDiff = rect.bottom - rect.top
        // The shift is the new height minus the old one. A 20 px glyph at scale 0.9 becomes 18 px,
        // so the baseline shift changes by -2.
        p.baselineShift += topDiff + newBottomDiff
    }

    override fun updateDrawState(ds: TextPaint) {
        applyScale(ds)
    }

    /**
     * Measure and draw both scale, so layout size and painted text agree.
     */
    override fun updateMeasureState(ds: TextPaint) {
        applyScale(ds)
    }
}
