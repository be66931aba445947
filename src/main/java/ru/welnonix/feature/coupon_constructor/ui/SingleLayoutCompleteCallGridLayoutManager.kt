/*
 * Runs a caller-supplied action once, right after the next full layout pass of the grid finishes,
 * and then forgets it. Setting an action again replaces any action still pending.
 */
package ru.welnonix.feature.coupon_constructor.ui

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class SingleLayoutCompleteCallGridLayoutManager(
    context: Context?,
    spanCount: Int,
) : GridLayoutManager(context, spanCount) {
    private var layoutCompleteAction: (() -> Unit)? = null

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)

        // The action runs before the field is cleared, so an action that calls
        // setLayoutCompleteAction from inside itself loses that new action.
        layoutCompleteAction?.invoke()
            .also {
                // need to invoke only once
                layoutCompleteAction = null
            }
    }

    fun setLayoutCompleteAction(layoutCompleteAction: () -> Unit) {
        this.layoutCompleteAction = layoutCompleteAction
    }
}
