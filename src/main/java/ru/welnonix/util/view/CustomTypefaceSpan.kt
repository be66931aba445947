/*
 * Text span that draws its range in a given Typeface. It fakes bold or italic when the text's
 * current typeface has a style the new one lacks. Draw and measure apply the same change, so
 * measured widths match what is drawn.
 */
package ru.welnonix.util.view

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

class CustomTypefaceSpan(newType: Typeface) : TypefaceSpan("") {
    private val typeface: Typeface = newType

    private fun applyTypeface(paint: Paint, tf: Typeface) {
        val oldStyle = paint.typeface?.style ?: 0
        // These are the styles in the old typeface that the new one lacks. For example, an old
        // BOLD_ITALIC face with a plain new one yields both, so bold is faked and the text is
        // skewed.
        val fakeStyle = oldStyle and tf.style.inv()
        if (fakeStyle and Typeface.BOLD != 0) paint.isFakeBoldText = true
        if (fakeStyle and Typeface.ITALIC != 0) paint.textSkewX = -0.25f
        paint.typeface = tf
    }

    override fun updateDrawState(ds: TextPaint) { applyTypeface(ds, typeface) }

    override fun updateMeasureState(paint: TextPaint) { applyTypeface(paint, typeface) }
}
