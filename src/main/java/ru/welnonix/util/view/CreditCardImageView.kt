/*
 * Image view that, once it has a drawable, keeps a fixed width-to-height ratio with a card shape
 * by default. initViews may override the ratio from XML. onMeasure then derives the height from
 * the width the parent offers.
 */
package ru.welnonix.util.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import kotlin.math.ceil
import ru.welnonix.R

class CreditCardImageView : AppCompatImageView {
    /**
     * Width divided by height. A ratio of zero would make the division in onMeasure give Infinity
     * and an Int.MAX_VALUE height.
     */
    private var aspectRatio = CREDIT_CARD_ASPECT_RATIO

    constructor(context: Context) : super(context) {
        initViews(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initViews(context, attrs)
    }

    private fun initViews(context: Context, attrs: AttributeSet?) {
        if (attrs != null) {
            val array = context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.SlideDownView,
                0, 0
            )
            try {
                // Reads the first attribute of that styleable as a float. If the attribute is
                // absent, the default ratio is kept.
                aspectRatio = array.getFloat(0, CREDIT_CARD_ASPECT_RATIO)
            } finally {
                array.recycle()
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (drawable != null) {
            val width = MeasureSpec.getSize(widthMeasureSpec)
            // For example, a width of 1000 px gives 1000 / 1.586 ≈ 630.5, rounded up to 631. The
            // parent's height spec is ignored.
            val height = ceil(width.toDouble() / aspectRatio).toInt()
            setMeasuredDimension(width, height)
        } else {
            // Without a drawable the normal image-view measurement applies, so an empty view
            // reserves no card-shaped space.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    companion object {
        private const val CREDIT_CARD_ASPECT_RATIO = 1.586f
    }
}
