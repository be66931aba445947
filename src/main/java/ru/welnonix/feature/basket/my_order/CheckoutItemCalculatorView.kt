/*
 * Provides a pill-shaped counter control with plus and minus zones that forwards taps to a
 * CountChangeListener and shows a number. The constructor reads the text size and background
 * colour from XML attributes, then inflates item_calculator_view and wires the click zones. After
 * that the count can be set. onMeasure then sets the background's corner radius from the measured
 * height.
 */
package ru.welnonix.feature.basket.my_order

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import ru.welnonix.R
import ru.welnonix.common.ui.custom_view.SquareToggleButton
import ru.welnonix.util.extension.getColor

class CheckoutItemCalculatorView : LinearLayout {

    /**
     * Only reports taps; the listener decides the new count and sets it back.
     */
    interface CountChangeListener {
        fun onPlusClick()
        fun onMinusClick()
    }

    /**
     * The same drawable is reused on every measure pass, and only its corner radius changes.
     */
    private val background = GradientDrawable()
    private var listener: CountChangeListener? = null
    private lateinit var container: View
    private lateinit var plusIndicator: SquareToggleButton
    private lateinit var minusIndicator: SquareToggleButton
    private lateinit var plusClickArea: View
    private lateinit var minusClickArea: View
    private lateinit var countText: TextView

    private var countTextSize: Float = 0f
    private var cornerRadius: Float = 0f
    private var backgroundColor: Int = DEFAULT_RESOURCE

    /**
     * Read only when currentCount is assigned, so changing it does not re-check the plus button
     * until the next assignment.
     */
    var maxCount = DEFAULT_MAX_COUNT

    /**
     * Must not be set before init has run, because the setter writes to the lateinit countText.
     */
    var currentCount = DEFAULT_COUNT
        set(count) {
            field = count
            countText.text = field.toString()
            // With the default maximum of 999, assigning 998 keeps plus enabled and 999 or more
            // disables it.
            if (field < maxCount) enablePlus() else disablePlus()
        }

    constructor(context: Context, attr: AttributeSet?) : super(context, attr) {
        init(context, attr)
    }

    /**
     * Both the indicator and its click zone are disabled, so taps stop reaching dispatchPlusClick.
     */
    private fun disablePlus() {
        plusIndicator.isEnabled = false
        plusClickArea.isEnabled = false
        plusIndicator.alpha = 0.5f
    }

    private fun enablePlus() {
        plusIndicator.isEnabled = true
        plusClickArea.isEnabled = true
        plusIndicator.alpha = 1.0f
    }

    /**
     * Shows count without storing it in currentCount and without comparing it to maxCount.
     */
    fun updateCount(count: Int) {
        countText.text = count.toString()
        minusIndicator.isEnabled = true
        plusIndicator.isEnabled = true
    }

    private fun init(context: Context, attrs: AttributeSet?) {

        if (attrs != null) {
            val attributes: TypedArray = context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.CheckoutItemCalculatorView,
                DEFAULT_RESOURCE,
                DEFAULT_RESOURCE
            )
            try {
                // getDimension returns pixels and the result is divided back by density. At
                // density 2 with no attribute, 16 × 2 = 32 px becomes 16 again.
                countTextSize =
                    attributes.getDimension(R.styleable.CheckoutItemCalculatorView_countTextSize,
                        DEFAULT_TEXT_SIZE * resources.displayMetrics.density
                    ) / resources.displayMetrics.density
                backgroundColor = attributes.getColor(
                    R.styleable.CheckoutItemCalculatorView_calculatorBackgroundColor,
                    getColor(R.color.blue)
                )
            } finally {
                // Recycled in finally so the TypedArray is returned even if reading an attribute
                // throws.
                attributes.recycle()
            }
        }

        // The layout is inflated into this view, so the findViewById calls below search its
        // children.
        LayoutInflater.from(context).inflate(R.layout.item_calculator_view, this)
        container = findViewById(R.id.container)
        countText = findViewById(R.id.number)

        minusClickArea = findViewById(R.id.minus_click_zone)
        plusClickArea = findViewById(R.id.plus_click_zone)
        minusIndicator = findViewById(R.id.minus_indicator)
        plusIndicator = findViewById(R.id.plus_indicator)

        background.setColor(backgroundColor)
        countText.textSize = countTextSize
        minusClickArea.setOnClickListener { dispatchMinusClick() }
        plusClickArea.setOnClickListener { dispatchPlusClick() }
    }

    private fun dispatchMinusClick() {
        listener?.onMinusClick()
    }

    private fun dispatchPlusClick() {
        listener?.onPlusClick()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Half the height spec's size makes the ends fully round; a 40 px height gives a 20 px
        // radius.
        cornerRadius = MeasureSpec.getSize(heightMeasureSpec) / 2f
        background.cornerRadius = cornerRadius
        container.setBackgroundDrawable(background)
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * Passing null stops taps from being reported.
     */
    fun setOnClickListener(listener: CountChangeListener?) {
        this.listener = listener
    }

    companion object {
        private const val DEFAULT_RESOURCE = 0
        private const val DEFAULT_TEXT_SIZE = 16f
        private const val DEFAULT_COUNT = 0
        private const val DEFAULT_MAX_COUNT = 999
    }
}
