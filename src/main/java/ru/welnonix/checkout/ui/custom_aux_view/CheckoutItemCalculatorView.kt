/*
 * Pill-shaped quantity stepper that shows a number between a minus area and a plus area. Tapping
 * an area only calls CalculatorListener.onMinus or onPlus. The shown number changes only when the
 * owner sets currentCount or calls updateCount. Text size and fill colour come from XML
 * attributes, and the rounded background is rebuilt from the measured height on every measure
 * pass.
 */
package ru.welnonix.checkout.ui.custom_aux_view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import ru.welnonix.R
import ru.welnonix.util.view.SquareToggleButton

class CheckoutItemCalculatorView(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {

    private lateinit var container: View
    private lateinit var countText: TextView
    private lateinit var minusClickArea: View
    private lateinit var plusClickArea: View
    private lateinit var minusIndicator: SquareToggleButton
    private lateinit var plusIndicator: SquareToggleButton

    private val background = GradientDrawable()
    private var cornerRadius = 0f
    private var countTextSize: Float = 0f
    private var color: Int = 0

    private var listener: CalculatorListener? = null
    /**
     * The setter gets its own JVM name so it does not clash with setCurrentCount(Int), which has
     * the same signature.
     */
    @set:JvmName("assignCurrentCount")
    var currentCount = 0
        set(value) {
            field = value
            countText.text = value.toString()
        }

    fun setCurrentCount(count: Int) {
        currentCount = count
    }

    init {
        initView(context, attrs)
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        // Without attrs, countTextSize and color stay 0.
        attrs?.let {
            val a = context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.CheckoutItemCalculatorView,
                0, 0
            )
            try {
                // getDimension returns pixels, which are divided by density before setTextSize,
                // which reads them as sp. For example, 32 px at density 2 gives 16. The 16f
                // default is first scaled by density, so it also gives 16.
                countTextSize = a.getDimension(
                    5,
                    16f * this.resources.displayMetrics.density
                ) / this.resources.displayMetrics.density
                // Index 0 of CheckoutItemCalculatorView. When it is absent, the default counter
                // colour resource is used.
                color = a.getColor(
                    0,
                    resources.getColor(R.color.basket_item_counter_bg_default_color)
                )
            } finally {
                a.recycle()
            }
        }
        // Inflated after the attributes are read and before the views below are looked up, since
        // setTextSize needs countText.
        LayoutInflater.from(context).inflate(R.layout.view_basket_item_calculator, this)
        container = findViewById(R.id.checkout_calculator_container)
        countText = findViewById(R.id.checkout_calculator_text)
        minusClickArea = findViewById(R.id.checkout_calculator_minus_btn)
        plusClickArea = findViewById(R.id.checkout_calculator_plus_btn)
        minusIndicator = findViewById(R.id.checkout_calculator_minus)
        plusIndicator = findViewById(R.id.checkout_calculator_plus)

        // Only the colour is set here. The corner radius depends on the height, so the drawable is
        // attached in onMeasure.
        background.setColor(color)
        countText.setTextSize(countTextSize)
        minusClickArea.setOnClickListener { notifyMinus() }
        plusClickArea.setOnClickListener { notifyPlus() }
    }

    private fun notifyMinus() {
        listener?.onMinus()
    }

    private fun notifyPlus() {
        listener?.onPlus()
    }

    fun updateCount(count: Int) {
        // Writes the text directly and re-enables both indicators, leaving currentCount at its
        // earlier value.
        countText.text = count.toString()
        minusIndicator.isEnabled = true
        plusIndicator.isEnabled = true
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Half the height spec size gives round ends; for example, a 48 px height gives a 24 px
        // radius.
        cornerRadius = MeasureSpec.getSize(heightMeasureSpec) / 2f
        background.cornerRadius = cornerRadius
        container.background = background
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * Takes a CalculatorListener rather than a View.OnClickListener, so it overloads the View
     * method instead of overriding it.
     */
    fun setOnClickListener(listener: CalculatorListener?) {
        this.listener = listener
    }

    interface CalculatorListener {
        fun onMinus()
        fun onPlus()
    }
}
