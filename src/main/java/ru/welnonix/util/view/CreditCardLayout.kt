/*
 * Linear layout forced to card proportions, with height computed as width / 1.586 rounded up (1000
 * px wide gives 631 px).
 */
package ru.welnonix.util.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import kotlin.math.ceil

class CreditCardLayout : LinearLayout {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = ceil(width.toDouble() / CREDIT_CARD_ASPECT_RATIO).toInt()
        setMeasuredDimension(width, height)
        // Re-measures through LinearLayout with the height fixed EXACTLY, so children are laid out
        // within it. This call sets the final measured size, replacing the line above.
        super.onMeasure(
            widthMeasureSpec,
            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        )
    }

    companion object {
        private const val CREDIT_CARD_ASPECT_RATIO = 1.586f
    }
}
