/*
 * A frame layout that works as a checkable item. A click checks it but never unchecks it. The
 * checked state is shown to drawables as both activated and checked. A registered listener is told
 * whenever the view is set to checked.
 */
package ru.welnonix.common.ui.custom_view.checkable

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Checkable
import android.widget.FrameLayout
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class CheckableFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), Checkable, View.OnClickListener {

    private var checked = false

    init {
        setOnClickListener(this)
    }

    private val checkedStateSet = intArrayOf(
        android.R.attr.state_activated,
        android.R.attr.state_checked
    )

    private var listener: LayoutCheckedListener? = null

    override fun isChecked(): Boolean = checked

    /**
     * Clicking an already checked view does nothing, so user clicks can only turn the state on.
     */
    override fun onClick(v: View) {
        if (!checked) toggle()
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Two extra slots are reserved because the two states in checkedStateSet are merged into
        // the array when checked.
        val drawableState = super.onCreateDrawableState(extraSpace + 2)
        if (checked) mergeDrawableStates(drawableState, checkedStateSet)
        return drawableState
    }

    override fun setChecked(checked: Boolean) {
        this.checked = checked
        invalidate()
        refreshDrawableState()
        // This fires on every call with true, even if the view was already checked. Setting it to
        // unchecked notifies no one.
        if (this.checked) listener?.onChecked()
    }

    fun setListener(layoutCheckedListener: LayoutCheckedListener) {
        listener = layoutCheckedListener
    }

    override fun toggle() {
        setChecked(!checked)
    }

    interface LayoutCheckedListener {
        fun onChecked()
    }

}
