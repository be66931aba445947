package ru.welnonix.common.ui.custom_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import ru.welnonix.R
import ru.welnonix.util.extension.setOnClickListenerWithDebounce

/**
 * Shows only the add button at count 0 and a minus/count/plus calculator otherwise. Clicks only
 * notify CountChangeListener, and the owner must assign currentCount itself.
 */
class CalculatorWithAddButtonView : ConstraintLayout {
    constructor(context: Context) : super(context) {
        initViews(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews(context, attrs)
    }

    // Delegates to the two-argument constructor, which already inflates and sets up the views
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : this(context, attrs)

    private lateinit var countButton: TextView
    private lateinit var plusButton: Button
    private lateinit var minusButton: Button
    private lateinit var addButton: FrameLayout
    private lateinit var calculatorContainer: View
    private var listener: CountChangeListener? = null

    /**
     * Going to act as after user updated count. And we will make decisions based this newly assigned [currentCount] value.
     */
    var currentCount: Int = 0
        set(value) {
            field = value
            onCurrentCountChanged()
        }

    // default min count
    private var minCount = 0

    // default max count
    private var maxCount = 0

    private var initialCount = 0

    private fun initViews(context: Context, attrs: AttributeSet?) {
        // Without attributes, min, max and initial count all stay 0.
        attrs?.let {
            context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.ItemCalculatorView,
                0, 0
            ).apply {
                try {
                    minCount = getInteger(R.styleable.ItemCalculatorView_minCount, 0)
                    maxCount = getInteger(R.styleable.ItemCalculatorView_maxCount, 0)
                    initialCount = getInteger(R.styleable.ItemCalculatorView_initialCount, 0)
                } finally {
                    // In finally, so the TypedArray is released even if a read throws.
                    recycle()
                }
            }
        }
        // Inflation and lookups must come before currentCount is assigned, because its setter
        // touches these lateinit views.
        LayoutInflater.from(context).inflate(R.layout.item_calculator_with_add_button, this)
        countButton = findViewById(R.id.count_button)
        plusButton = findViewById(R.id.plus_button)
        minusButton = findViewById(R.id.minus_button)
        addButton = findViewById(R.id.item_add_button)
        calculatorContainer = findViewById(R.id.calculator_container)
        // setup listeners
        plusButton.setOnClickListener { plusClick() }
        minusButton.setOnClickListener { minusClick() }
        // The add button counts as a debounced plus click, so it obeys the same max check.
        addButton.setOnClickListenerWithDebounce { plusClick() }

        // setup with default values and declare as currentCount
        currentCount = initialCount
        changeColors()

        countButton.text = "$currentCount"
    }

    private fun changeColors() {
        // Minus is enabled only while the count is strictly above min, and plus only while it is
        // strictly below max.
        minusButton.isEnabled = minCount < currentCount
        plusButton.isEnabled = maxCount > currentCount || maxCount == 0
    }

    /**
     * First we correct our bounds [minCount] and [maxCount] so they would possibly expand.
     * Then we make sure the buttons are clickable.
     * Next, we update [countButton] and [changeColors].
     * Based on the current count we decide whether the view should look like a calculator or a button.
     */
    private fun onCurrentCountChanged() {
        // Bounds only widen. A count outside the range becomes the new bound, so min 1, max 5 and
        // count 8 give max 8.
        minCount = minCount.coerceAtMost(currentCount)
        if (maxCount != 0) maxCount = maxCount.coerceAtLeast(currentCount)

        plusButton.isClickable = true
        minusButton.isClickable = true

        countButton.text = "${this.currentCount}"
        changeColors()
        decorateAccordingToCurrentCount(currentCount)
    }

    private fun decorateAccordingToCurrentCount(currentCount: Int) {
        // Only zero shows the add button. Any other value, negative included, shows the
        // calculator.
        if (currentCount == 0)
            decorateAsButton()
        else
            decorateAsCalculator()
    }

    private fun decorateAsCalculator() {
        calculatorContainer.visibility = VISIBLE
        addButton.visibility = GONE
    }

    private fun decorateAsButton() {
        calculatorContainer.visibility = GONE
        addButton.visibility = VISIBLE
    }

    private fun minusClick() {
        // The listener hears a minus click only while the count is above minCount.
        val shouldClick = currentCount > minCount
        listener?.takeIf { shouldClick }?.onMinusClick()
    }

    private fun plusClick() {
        // A maxCount of 0 puts no upper limit on plus clicks. Otherwise plus is passed on only
        // below the max.
        val notMoreThenMaxCount = currentCount < maxCount || maxCount == 0
        val shouldClick = notMoreThenMaxCount
        listener?.takeIf { shouldClick }?.onPlusClick()
    }

    fun setOnClickListener(listener: CountChangeListener?) {
        this.listener = listener
    }

    /**
     * Goes through the plus button's click handler, so the max check and the listener apply.
     */
    fun performPlusClick() {
        plusButton.performClick()
    }

    interface CountChangeListener {
        /**
         * Called when the user wants to decrease the number. The view does not change the count itself;
         * the listener is expected to assign the needed number.
         */
        fun onMinusClick()

        /**
         * Same functionality as [onMinusClick], for increasing the number.
         */
        fun onPlusClick()
    }
}
