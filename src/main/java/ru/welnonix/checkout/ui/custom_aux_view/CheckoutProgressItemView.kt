/*
 * One step of a checkout progress bar, showing a title and a step number. setState stores
 * INACTIVE, CURRENT or COMPLETE and refreshes the drawable state. onCreateDrawableState then adds
 * the matching custom attribute, so selectors in the layout can style each state, and the title
 * and number views duplicate their parent's state.
 */
package ru.welnonix.checkout.ui.custom_aux_view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import ru.welnonix.R

class CheckoutProgressItemView(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {

    /**
     * Each state maps to one custom state attribute that is merged into the drawable state.
     */
    enum class State(stateSet: IntArray) {
        INACTIVE(intArrayOf(R.attr.state_disabled)),
        CURRENT(intArrayOf(R.attr.state_enabled)),
        COMPLETE(intArrayOf(R.attr.state_completed));

        val attr = stateSet
    }

    var position = 0
    private var state: State = State.INACTIVE

    private lateinit var titleView: TextView
    private lateinit var numberView: TextView


    init {
        initView(context)
    }

    private fun initView(context: Context) {
        inflate(context, R.layout.view_checkout_item_progress, this)
        titleView = findViewById(R.id.checkout_progress_item_title)
        numberView = findViewById(R.id.checkout_progress_item_number)

        isDuplicateParentStateEnabled = true
        titleView.isDuplicateParentStateEnabled = true
        numberView.isDuplicateParentStateEnabled = true
    }

    fun isComplete() = state == State.COMPLETE

    fun setContent(title: String?, number: Int) {
        titleView.text = title
        numberView.text = number.toString()
    }

    /**
     * Vertical centre of the number view in this view's coordinates; for example, y 10 and height
     * 24 give 22.
     */
    fun getCenter() : Float {
        return numberView.y + numberView.height / 2f
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Asks for one extra slot, which the single state attribute fills.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        when (state) {
            State.INACTIVE -> State.INACTIVE.attr
            State.CURRENT -> State.CURRENT.attr
            State.COMPLETE -> State.COMPLETE.attr
        }.also { mergeDrawableStates(drawableState, it) }
        return drawableState
    }

    fun setState(itemState: State) {
        // Setting the state it already has does nothing, so no refresh runs.
        if (state != itemState) {
            state = itemState
            titleView.refreshDrawableState()
            numberView.refreshDrawableState()
            this.refreshDrawableState()
        }
    }
}
