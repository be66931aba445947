/*
 * A custom quantity counter with minus and plus tap areas around a count, drawn on a pill-shaped
 * coloured background. Taps are only forwarded to the CounterListener, which decides the new value
 * and pushes it back through setCurrentCount. That call is what enables or disables plus against
 * maxCount. The background drawable is coloured in init and gets its corner radius on every
 * measure pass.
 */
package ru.welnonix.feature.cart.my_order

import android.content.Context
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
    private lateinit var container: View
    private var textSize: Float = 0.0f
    private lateinit var minusClickArea: View
    private lateinit var plusClickArea: View
    private lateinit var minusIndicator: SquareToggleButton
    private lateinit var plusIndicator: SquareToggleButton
    private lateinit var countText: TextView
    private var cornerRadius: Float = 0.0f
    private var backgroundColor: Int = 0
    private var backgroundDrawable: GradientDrawable = GradientDrawable()
    private var currentCount = 0
    /**
     * This is the upper bound checked by setCurrentCount. setMaxCount only stores it, so a new
     * limit takes effect on the next setCurrentCount.
     */
    private var maxCount = 999
    private var listener: CounterListener? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    private fun disablePlus() {
        plusIndicator.isEnabled = false
        plusClickArea.isEnabled = false
        // A disabled plus is drawn at half opacity, and its click area stops taking taps.
        plusIndicator.alpha = .5f
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        if (attrs != null) {
            val array = context.theme.obtainStyledAttributes(attrs, R.styleable.CheckoutItemCalculatorView, 0, 0)
            try {
                // getDimension returns pixels, so dividing by density gives a dp value. The
                // default of 16 dp is scaled the same way: at density 2 it is 32 px and ends as
                // 16.
                textSize = array.getDimension(R.styleable.CheckoutItemCalculatorView_text_size, 16f * resources.displayMetrics.density) / resources.displayMetrics.density
                backgroundColor = array.getColor(R.styleable.CheckoutItemCalculatorView_background, getColor(R.color.bk_red))
            } finally {
                array.recycle()
            }
        }
        // The layout is inflated into this view, so the findViewById calls below find its
        // children.
        LayoutInflater.from(context).inflate(R.layout.checkout_item_calculator_layout, this)

        container = findViewById(R.id.calculator_layout)
        countText = findViewById(R.id.counter_text)
        minusClickArea = findViewById(R.id.minus_click_area)
        plusClickArea = findViewById(R.id.plus_click_area)
        minusIndicator = findViewById(R.id.minus_indicator)
        plusIndicator = findViewById(R.id.plus_indicator)
        backgroundDrawable.setColor(backgroundColor)
        countText.textSize = textSize
        minusClickArea.setOnClickListener {
            notifyMinus()
        }
        plusClickArea.setOnClickListener {
            notifyPlus()
        }
    }

    private fun notifyMinus() {
        listener?.let {
            it.onMinus()
        }
    }

    private fun notifyPlus() {
        listener?.let {
            it.onPlus()
        }
    }

    private fun enablePlus() {
        plusIndicator.isEnabled = true
        plusClickArea.isEnabled = true
        plusIndicator.alpha = 1f
    }

    fun updateCount(newCount: Int) {
        countText.text = newCount.toString()
        // Only the text and the indicator states change here; currentCount and the plus click area
        // keep their previous values.
        minusIndicator.isEnabled = true
        plusIndicator.isEnabled = true
    }

    fun getCurrentCount() = currentCount

    fun getMaxCount() = maxCount

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Using half the measured height as the radius rounds both ends; for example, a 48 px tall
        // spec gives a radius of 24.
        cornerRadius = MeasureSpec.getSize(heightMeasureSpec).toFloat() / 2
        backgroundDrawable.cornerRadius = cornerRadius
        container.setBackgroundDrawable(backgroundDrawable)
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    fun setCurrentCount(currentCount: Int) {
        this.currentCount = currentCount
        countText.text = this.currentCount.toString()
        // Reaching maxCount, for example 999 of 999, disables plus; minus is not disabled here at
        // any count.
        if (this.currentCount >= maxCount) {
            disablePlus()
        } else {
            enablePlus()
        }
    }

    fun setMaxCount(maxCount: Int) {
        this.maxCount = maxCount
    }

    /**
     * Takes a CounterListener and overloads the View method of the same name; passing null stops
     * tap forwarding.
     */
    fun setOnClickListener(listener: CounterListener?) {
        this.listener = listener
    }

    interface CounterListener {
        fun onMinus()

        fun onPlus()
    }
}
