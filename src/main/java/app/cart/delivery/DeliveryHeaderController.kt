/*
 * Adapter controller for a row with no data. It only inflates the bottom sheet header layout, so
 * the row shows just what that layout holds.
 */
package app.cart.delivery

import android.view.ViewGroup
import ru.surfstudio.android.easyadapter.holder.BaseViewHolder
import ru.welnonix.R
import ru.surfstudio.android.easyadapter.controller.NoDataItemController

class DeliveryHeaderController :
    NoDataItemController<DeliveryHeaderController.DeliveryHeaderViewHolder>() {

    override fun createViewHolder(parent: ViewGroup) = DeliveryHeaderViewHolder(parent)

    inner class DeliveryHeaderViewHolder(parent: ViewGroup) :
        BaseViewHolder(parent, R.layout.item_bottom_sheet_dialog_header_row)
}
