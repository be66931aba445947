/*
 * Supplies a data-less header row for an EasyAdapter list: the controller inflates
 * item_order_header into a plain view holder that binds nothing, so the row is the same wherever
 * it is placed.
 */
package ru.welnonix.feature.order.detail.order_changed_dialog

import android.view.ViewGroup
import ru.surfstudio.android.easyadapter.holder.BaseViewHolder
import ru.welnonix.R
import ru.surfstudio.android.easyadapter.controller.NoDataItemController

class OrderHeaderAdapter : NoDataItemController<OrderHeaderAdapter.OrderHeaderViewHolder>(){

    override fun createViewHolder(parent: ViewGroup): OrderHeaderViewHolder {
        return OrderHeaderViewHolder( parent )
    }

    inner class OrderHeaderViewHolder(parent: ViewGroup) : BaseViewHolder(
        parent,
        R.layout.item_order_header
    )
}
