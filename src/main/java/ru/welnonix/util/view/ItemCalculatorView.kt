/*
 * A counter widget with plus and minus buttons that never changes its own count. A tap within the
 * bounds makes both buttons unclickable and asks the listener to increment or decrement. The owner
 * then assigns currentCount, which makes the buttons clickable again, stretches the bounds to fit,
 * and updates the text and enabled states. The bounds come from XML attributes or from
 * setMaxCount, and a maximum of 0 means no upper limit.
 */
package ru.welnonix.util.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import ru.welnonix.R
import ru.welnonix.util.ViewUtil

class ItemCalculatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : LinearLayoutCompat(context, attrs) {

    /**
     * This setter is the only place that makes the buttons clickable again after a tap, so the
     * owner must assign the count after each onIncrement or onDecrement, even if the value is
     * unchanged.
     */
    var currentCount: Int = 0
        set(value) {
            field = value
            // The bounds widen to hold the value. Setting 5 with minCount 7 lowers minCount to 5,
            // and a maxCount of 3 rises to 5 unless it is 0.
            minCount = minCount.coerceAtMost(currentCount)
            if (maxCount != 0) maxCount = maxCount.coerceAtLeast(currentCount)
            plusButton.isClickable = true
            minusButton.isClickable = true
            countView.text = currentCount.toString()
            updateButtons()
        }

    private var maxCount = 0
    private var minCount = 0
    private var initialCount = 0
    private var textSize = 0f

    private lateinit var countView: TextView
    private lateinit var plusButton: SquareToggleButton
    private lateinit var minusButton: SquareToggleButton

    private var countListener: CountListener? = null

    interface CountListener {
        fun onDecrement()
        fun onIncrement()
    }

    /**
     * Enabled state is separate from the clickability that taps toggle. Minus stays enabled only
     * above minCount, and plus stays enabled while there is no limit or the count is below
     * maxCount.
     */
    private fun updateButtons() {
        minusButton.isEnabled = minCount < currentCount
        plusButton.isEnabled = maxCount == 0 || maxCount > currentCount
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        attrs?.let {
            val a =
                context.theme.obtainStyledAttributes(attrs, R.styleable.ItemCalculatorView, 0, 0)
            try {
                // Attribute indices follow the styleable's declared order. getDimension gives
                // pixels, and dividing by the scaled density gives the unit the textSize setter
                // expects, so 24 px at scaled density 2 gives 12.
                textSize = a.getDimension(0, 12f)
                textSize /= resources.displayMetrics.scaledDensity
                minCount = a.getInteger(3, 0)
                maxCount = a.getInteger(2, 0)
                initialCount = a.getInteger(1, 0)
            } finally {
                a.recycle()
            }
        }

        // Inflation must come before the lookups, since the count text and both buttons come from
        // the inflated layout attached to this view.
        LayoutInflater.from(context).inflate(R.layout.item_calculator_view, this)
        countView = findViewById(R.id.calculator_count)
        countView.textSize = textSize
        plusButton = findViewById(R.id.calculator_plus)
        minusButton = findViewById(R.id.calculator_minus)
        ViewUtil.setDebouncedClickListener(Runnable {
            increment()
        }, plusButton)
        ViewUtil.setDebouncedClickListener(Runnable {
            decrement()
        }, minusButton)

        // The setter touches the buttons, so it can only run once they are found; on the lateinit
        // fields it would throw any earlier.
        currentCount = initialCount
        updateButtons()
        countView.text = currentCount.toString()
    }

    /**
     * Blocking clicks until the owner assigns a count means a second tap cannot send another
     * request before the first is answered.
     */
    private fun increment() {
        val listener = countListener
        // a max count of 0 means there is no upper limit
        if (listener != null && (currentCount < maxCount || maxCount == 0)) {
            plusButton.isClickable = false
            minusButton.isClickable = false
            listener.onIncrement()
        }
    }

    private fun decrement() {
        val listener = countListener
        if (listener != null && currentCount > minCount) {
            plusButton.isClickable = false
            minusButton.isClickable = false
            listener.onDecrement()
        }
    }

    /**
     * This goes through performClick, so the debounced listener and the same listener and bound
     * checks apply as for a real tap.
     */
    fun clickPlus() {
        plusButton.performClick()
    }

    fun setMaxCount(maxCount: Int) {
        this.maxCount = maxCount
        // The count is lowered to the new maximum, unless it is 0, which means no limit. If that
        // maximum is below minCount, the setter lowers minCount too.
        currentCount = if (maxCount == 0) currentCount else currentCount.coerceAtMost(maxCount)
    }

    /**
     * This stores the count listener, not a view click listener. With null, taps do nothing.
     */
    fun setOnClickListener(listener: CountListener?) {
        countListener = listener
    }

    /**
     * This block sits after every property declaration, so their defaults are set before init
     * reads attributes and overwrites them.
     */
    init {
        init(context, attrs)
    }
}
