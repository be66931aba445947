/*
 * Supplies a row with no bound data that inflates layout_cart_shimmer_items, a fixed placeholder
 * block shown while the list has no data; nothing is bound into it.
 */
package ru.welnonix.feature.menu.last_order.repeat.controllers

import android.view.ViewGroup
import ru.surfstudio.android.easyadapter.controller.NoDataItemController
import ru.surfstudio.android.easyadapter.holder.BaseViewHolder

class RepeatOrderHeaderItemController :
    NoDataItemController<RepeatOrderHeaderItemController.HeaderViewHolder>() {

    override fun createViewHolder(parent: ViewGroup): HeaderViewHolder {
        return HeaderViewHolder(parent)
    }

    inner class HeaderViewHolder(parent: ViewGroup) :
        BaseViewHolder(parent, ru.welnonix.R.layout.layout_cart_shimmer_items)
}
