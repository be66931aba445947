/*
 * Displays a count between minus and plus controls and reports taps on them to a Listener without
 * changing the count itself. The owner applies the new value through currentCount. Setting
 * currentCount rewrites the label and disables the plus controls once the value reaches maxCount.
 * The label's text size comes from the countTextSize attribute, falling back to 16sp.
 */
package ru.welnonix.feature.cart.my_order

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.SquareToggleBinding
import ru.welnonix.R
import ru.welnonix.util.extension.setOnTouchAlphaAnimation

class CheckoutItemCounterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(
    context, attrs, defStyleAttr
) {
    private val binding = SquareToggleBinding.inflate(LayoutInflater.from(context), this, true)

    private var listener: Listener? = null
    /**
     * Overwritten in init, so the 13 is never applied to the label.
     */
    private var countTextSize = 13.0F
    var currentCount = 0
        set(count) {
            field = count
            binding.labelView.text = count.toString()
            // Only this setter checks the cap. With maxCount 5, setting 5 disables plus and
            // setting 4 re-enables it. Changing maxCount alone leaves the buttons as they are
            // until currentCount is set again. Minus is never disabled here.
            if (field >= maxCount) blockPlusButton() else unblockPlusButton()
        }

    var maxCount = 999

    init {
        context.obtainStyledAttributes(
            attrs,
            R.styleable.CheckoutItemCalculatorView,
            0,
            0
        ).apply {
            // getDimension returns pixels, so the 16sp default is converted to pixels first and
            // setCountTextSize applies it as COMPLEX_UNIT_PX.
            setCountTextSize(
                getDimension(
                    R.styleable.CheckoutItemCalculatorView_countTextSize,
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16.0F, context.resources.displayMetrics)
                )
            )
        }.recycle()

        // divider and divider1 receive the taps, while toggle and toggle1 are the views that
        // animate alpha on touch.
        binding.divider.setOnClickListener { onMinusClick() }
        binding.divider1.setOnClickListener { onPlusClick() }
        binding.divider.setOnTouchAlphaAnimation(binding.toggle)
        binding.divider1.setOnTouchAlphaAnimation(binding.toggle1)
    }

    /**
     * Both the toggle and its tap target are disabled together, so the plus side stops taking
     * clicks.
     */
    private fun blockPlusButton() {
        binding.toggle1.isEnabled = false
        binding.divider1.isEnabled = false
    }

    private fun unblockPlusButton() {
        binding.toggle1.isEnabled = true
        binding.divider1.isEnabled = true
    }

    private fun onMinusClick() {
        listener?.onMinusClick()
    }

    private fun onPlusClick() {
        listener?.onPlusClick()
    }

    private fun setCountTextSize(countSize: Float) {
        countTextSize = countSize
        binding.labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, countTextSize)
    }

    /**
     * Takes this view's own Listener type, so it stores the plus and minus callback rather than a
     * click handler for the whole view. Passing null stops forwarding.
     */
    fun setOnClickListener(listener: Listener?) {
        this.listener = listener
    }

    interface Listener {
        fun onPlusClick()
        fun onMinusClick()
    }
}
