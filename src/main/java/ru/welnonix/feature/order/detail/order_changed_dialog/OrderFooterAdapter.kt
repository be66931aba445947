/*
 * Supplies a data-less footer row for an EasyAdapter list: the controller inflates
 * item_order_footer into a plain view holder that binds nothing, so the row is the same wherever
 * it is placed.
 */
package ru.welnonix.feature.order.detail.order_changed_dialog

import android.view.ViewGroup
import ru.surfstudio.android.easyadapter.holder.BaseViewHolder
import ru.welnonix.R
import ru.surfstudio.android.easyadapter.controller.NoDataItemController

class OrderFooterAdapter : NoDataItemController<OrderFooterAdapter.OrderFooterViewHolder>() {

    override fun createViewHolder(parent: ViewGroup): OrderFooterViewHolder {
        return OrderFooterViewHolder( parent )
    }

    inner class OrderFooterViewHolder(parent: ViewGroup) : BaseViewHolder(
        parent,
        R.layout.item_order_footer
    )
}
