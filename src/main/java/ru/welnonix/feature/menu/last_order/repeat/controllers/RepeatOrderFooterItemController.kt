/*
 * Supplies a row with no bound data that only inflates the included_title_block layout; the row
 * shows whatever that layout holds and changes nothing per item.
 */
package ru.welnonix.feature.menu.last_order.repeat.controllers

import android.view.ViewGroup
import ru.surfstudio.android.easyadapter.controller.NoDataItemController
import ru.surfstudio.android.easyadapter.holder.BaseViewHolder

class RepeatOrderFooterItemController :
    NoDataItemController<RepeatOrderFooterItemController.FooterViewHolder>() {

    override fun createViewHolder(parent: ViewGroup): FooterViewHolder {
        return FooterViewHolder(parent)
    }

    inner class FooterViewHolder(parent: ViewGroup) :
        BaseViewHolder(parent, ru.welnonix.R.layout.included_title_block)
}
