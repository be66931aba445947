/*
 * Shows a fixed button row with no bound data in an EasyAdapter list and calls the supplied lambda
 * on a debounced tap.
 */
package app.ui.items

import android.view.ViewGroup
import ru.welnonix.R
import ru.welnonix.util.extension.setOnClickListenerWithDebounce
import ru.surfstudio.android.easyadapter.controller.NoDataItemController
import ru.surfstudio.android.easyadapter.holder.BaseViewHolder

class ActionButtonController(
    private val onClickListener: () -> Unit
) : NoDataItemController<ActionButtonController.ActionButtonHolder>() {

    override fun createViewHolder(parent: ViewGroup) = ActionButtonHolder(parent)

    inner class ActionButtonHolder(parent: ViewGroup) : BaseViewHolder(parent, R.layout.item_main_coupons_particular_button) {


        init {
            // Data-less holders have no bind step, so the listener is set once here; the holder is
            // inner to reach the controller's lambda.
            itemView.setOnClickListenerWithDebounce { dispatchClick() }
        }

        private fun dispatchClick() {
            onClickListener()
        }
    }

}
