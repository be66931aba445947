/*
 * Adapter controller for a row with no data in the delivery bottom sheet. It only inflates the
 * placeholder layout, so nothing is ever bound to its rows.
 */
package app.cart.delivery

import android.view.ViewGroup
import ru.surfstudio.android.easyadapter.holder.BaseViewHolder
import ru.welnonix.R
import ru.surfstudio.android.easyadapter.controller.NoDataItemController

class DeliveryPlaceholderController :
    NoDataItemController<DeliveryPlaceholderController.DeliveryPlaceholderViewHolder>() {

    override fun createViewHolder(parent: ViewGroup) = DeliveryPlaceholderViewHolder(parent)

    inner class DeliveryPlaceholderViewHolder(parent: ViewGroup) :
        BaseViewHolder(parent, R.layout.item_bottom_sheet_dialog_placeholder_row)
}
