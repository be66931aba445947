/*
 * One titled, numbered step of a checkout progress indicator that exposes its state (inactive,
 * current or complete) as a custom drawable state. Selectors in its layout can then style it.
 * setState stores the new state and asks the title, the number and the view itself to rebuild
 * their drawable states. onCreateDrawableState adds the attribute for the stored state. Because
 * the children duplicate the parent state, they pick up the same custom flag.
 */
package ru.welnonix.common.ui.custom_view.step_progress

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import ru.welnonix.R

class CheckoutProgressItemView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private lateinit var titleView: TextView
    private lateinit var numberView: TextView
    private var state = ItemState.INACTIVE

    var position: Int = 0

    init {
        initViews(context)
    }

    private fun initViews(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.cl_checkout_progress_item, this)
        titleView = findViewById(R.id.title)
        numberView = findViewById(R.id.number)
        // Duplicating the parent state lets selectors on the title and number react to the custom
        // states computed in this view.
        isDuplicateParentStateEnabled = true
        titleView.isDuplicateParentStateEnabled = true
        numberView.isDuplicateParentStateEnabled = true
    }

    fun isComplete() = state == ItemState.COMPLETE

    fun bind(title: String, number: Int) {
        titleView.text = title
        numberView.text = number.toString()
    }

    /**
     * Vertical center of the number view in its parent's coordinates. For example, y 8 and height
     * 24 give 20. CheckoutProgressView uses this value to place its decoration line.
     */
    fun getCenter() = numberView.y + numberView.height / 2.0f

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Reserves one extra slot for the single state attribute merged below.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        when (state) {
            ItemState.INACTIVE -> View.mergeDrawableStates(drawableState, ItemState.INACTIVE.attr)
            ItemState.CURRENT -> View.mergeDrawableStates(drawableState, ItemState.CURRENT.attr)
            ItemState.COMPLETE -> View.mergeDrawableStates(drawableState, ItemState.COMPLETE.attr)
        }
        return drawableState
    }

    fun setState(itemState: ItemState) {
        // Skips the drawable refresh when the state has not changed.
        if (state != itemState) {
            state = itemState
            titleView.refreshDrawableState()
            numberView.refreshDrawableState()
            refreshDrawableState()
        }
    }

    enum class ItemState(val attr: IntArray) {
        INACTIVE(intArrayOf(R.attr.state_inactive)),
        CURRENT(intArrayOf(R.attr.state_current)),
        COMPLETE(intArrayOf(R.attr.state_complete))
    }
}
