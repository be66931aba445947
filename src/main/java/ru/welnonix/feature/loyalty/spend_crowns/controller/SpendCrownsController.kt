package ru.welnonix.feature.loyalty.spend_crowns.controller

import android.view.ViewGroup

import holder.LayoutViewHolder
import ru.welnonix.R
import ru.surfstudio.android.easyadapter.controller.d_2

/**
 * The holder supplies only the parent and the item_spend_crowns layout and adds no binding code.
 */
class SpendCrownsController: d_2<SpendCrownsController.SpendCrownsViewHolder>() {

    override fun createViewHolder(parent: ViewGroup): SpendCrownsViewHolder {
        return SpendCrownsViewHolder(parent)
    }

    inner class SpendCrownsViewHolder(parent: ViewGroup): LayoutViewHolder(parent, R.layout.item_spend_crowns)
}
