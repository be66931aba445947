/*
 * Supplies a list item that carries no data: the controller builds a holder that inflates
 * item_spend_crowns, and nothing is bound to it afterward.
 */
package ru.welnonix.feature.loyalty.spend_crowns.controller

import android.view.ViewGroup

import ru.surfstudio.android.easyadapter.holder.BaseViewHolder
import ru.welnonix.R
import ru.surfstudio.android.easyadapter.controller.NoDataItemController

class SpendCrownsController: NoDataItemController<SpendCrownsController.SpendCrownsViewHolder>() {

    override fun createViewHolder(parent: ViewGroup): SpendCrownsViewHolder {
        return SpendCrownsViewHolder(parent)
    }

    inner class SpendCrownsViewHolder(parent: ViewGroup): BaseViewHolder(parent, R.layout.item_spend_crowns)
}
