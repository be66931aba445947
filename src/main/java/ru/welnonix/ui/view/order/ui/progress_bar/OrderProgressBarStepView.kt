/*
 * Draws one step of the order progress bar, exposing a custom drawable state of wait, processing
 * or complete. State-list drawables or colors on this view pick their item by matching that state.
 * setState stores the value and asks the framework to rebuild the drawable state.
 */
package ru.welnonix.ui.view.order.ui.progress_bar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import ru.welnonix.R

class OrderProgressBarStepView(context: Context, attr: AttributeSet) : View(context, attr) {

    /**
     * Each constant carries the single custom attribute that onCreateDrawableState merges into the
     * view's state array.
     */
    enum class State(val attr: IntArray) {
        WAIT(intArrayOf(R.attr.state_wait)),
        PROCESSING(intArrayOf(R.attr.state_processing)),
        COMPLETE(intArrayOf(R.attr.state_complete))
    }

    /**
     * Steps start in the wait state until setState is called.
     */
    private var state = State.WAIT

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One extra slot for the custom step state
        val drawableState = super.onCreateDrawableState(extraSpace + 1)

        // The super constructor can ask for the drawable state before state is assigned
        when ((state as State?) ?: State.WAIT) {
            State.WAIT -> View.mergeDrawableStates(drawableState, State.WAIT.attr)
            State.PROCESSING -> View.mergeDrawableStates(drawableState, State.PROCESSING.attr)
            State.COMPLETE -> View.mergeDrawableStates(drawableState, State.COMPLETE.attr)
        }
        return drawableState
    }

    /**
     * Skips the refresh when the state is unchanged, so repeated calls with the same value cost
     * nothing.
     */
    fun setState(itemState: State) {
        if (state != itemState) {
            state = itemState
            refreshDrawableState()
        }
    }
}
