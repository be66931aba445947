/*
 * Frame layout that acts as a checkable item. A click checks it, the activated and checked states
 * are added to its drawable state so selectors can style it, and an optional listener is notified.
 * Clicking never unchecks it; only setChecked(false) or toggle called from code can.
 */
package ru.welnonix.util.view

import android.R
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Checkable
import android.widget.FrameLayout

/**
 * Layout with basic implementation of [Checkable]
 */
class CheckableFrameLayout : FrameLayout, Checkable, View.OnClickListener {

    private var checked = false

    /**
     * Called from setChecked on every check, even when the layout is already checked, and never on
     * uncheck.
     */
    private var listener: LayoutCheckedListener? = null

    /**
     * [Checkable]
     */
    override fun isChecked(): Boolean = checked

    /**
     * [Checkable]
     */
    override fun setChecked(checked: Boolean) {
        this.checked = checked
        // refreshDrawableState makes onCreateDrawableState run again, so the checked states are
        // added or removed at once.
        invalidate()
        refreshDrawableState()
        if (this.checked) {
            listener?.onLayoutChecked()
        }
    }

    /**
     * [Checkable]
     */
    override fun toggle() {
        isChecked = !checked
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        // The view handles its own clicks. A later setOnClickListener from outside replaces this
        // listener and stops click-to-check.
        setOnClickListener(this)
    }

    private val checkedStateSet = intArrayOf(R.attr.state_activated, R.attr.state_checked)

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Reserves two extra slots for the two states in checkedStateSet. mergeDrawableStates
        // writes into those slots of the same array.
        val drawableState = super.onCreateDrawableState(extraSpace + 2)
        if (isChecked) {
            mergeStates(drawableState, checkedStateSet)
        }
        return drawableState
    }

    override fun onClick(v: View?) {
        if (!checked) {
            toggle()
        }
    }

    fun setListener(layoutCheckedListener: LayoutCheckedListener) {
        this.listener = layoutCheckedListener
    }

    interface LayoutCheckedListener {
        fun onLayoutChecked()
    }

    companion object {

        /**
         * @see View.mergeDrawableStates
         */
        fun mergeStates(baseState: IntArray, additionalState: IntArray): IntArray {
            return mergeDrawableStates(baseState, additionalState)
        }
    }
}
