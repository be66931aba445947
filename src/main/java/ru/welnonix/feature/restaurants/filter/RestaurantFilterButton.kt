/*
 * A checkable header widget: it inflates an icon-and-label layout into itself and fills both from
 * the RestaurantFilterButton styleable attributes. Each click toggles the checked state.
 * setChecked copies that state to the selected state of icon and label, then tells the listener,
 * but only when the value actually changed.
 */
package ru.welnonix.feature.restaurants.filter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Checkable
import android.widget.LinearLayout
import app.ui.binding.ItemHeaderBinding
import ru.welnonix.R

class RestaurantFilterButton(
        context: Context, attrs: AttributeSet?
) : LinearLayout(context, attrs), Checkable {

    private var checked = false
    private var stateListener: StateChangeListener? = null
    /**
     * Declared before the init block, so it is already inflated when applyAttributes uses it;
     * property initializers and init blocks run in declaration order.
     */
    private val binding = ItemHeaderBinding.inflate(LayoutInflater.from(this.context), this)

    init {
        applyAttributes(context, attrs)
    }

    private fun applyAttributes(context: Context, attrs: AttributeSet?) {
        val attributes = context.obtainStyledAttributes(
                attrs, R.styleable.RestaurantFilterButton
        )

        // Indices follow the attribute order in R.styleable.RestaurantFilterButton. A missing
        // attribute yields null, which clears the icon or text.
        val iconDrawable = attributes.getDrawable(0)
        val titleText = attributes.getString(1)

        // The values were read out before this, so they stay usable after the array is recycled.
        attributes.recycle()

        binding.iconView.setImageDrawable(iconDrawable)
        binding.labelView.text = titleText

        setOnClickListener { handleClick() }
    }

    private fun handleClick() {
        toggle()
    }

    override fun isChecked(): Boolean {
        return checked
    }

    /**
     * Selected states and the drawable state refresh on every call, even with an unchanged value.
     * Setting true twice notifies the listener once, and direct calls notify it as clicks do.
     */
    override fun setChecked(checked: Boolean) {
        val previousValue =  this.checked
        this.checked = checked

        binding.iconView.isSelected = this.checked
        binding.labelView.isSelected = this.checked

        refreshDrawableState()

        if (previousValue != checked) stateListener?.onStateChanged(this.checked)
    }

    override fun toggle() {
        setChecked(!checked)
    }

    /**
     * Replaces any earlier listener; there is only ever one at a time.
     */
    fun setOnStateChangeListener(listener: (Boolean) -> Unit) {
        stateListener = FunctionStateListener(listener)
    }

    interface StateChangeListener {
        fun onStateChanged(newValue: Boolean)
    }

    private class FunctionStateListener(private val function: (Boolean) -> Unit) : StateChangeListener {
        override fun onStateChanged(newValue: Boolean) {
            function(newValue)
        }
    }
}
