/*
 * Shows a fixed header row with no bound data: the controller builds a HeaderHolder that inflates
 * the layout with the numeric id given.
 */
package ru.welnonix.feature.menu.dish_details.controller

import android.view.ViewGroup
import ru.surfstudio.android.easyadapter.holder.BaseViewHolder
import ru.surfstudio.android.easyadapter.controller.NoDataItemController

class DishDetailsHeaderController : NoDataItemController<DishDetailsHeaderController.HeaderHolder>() {
    public override fun createViewHolder(parent: ViewGroup): HeaderHolder {
        return HeaderHolder(parent)
    }

    /**
     * Only the layout id is passed on, and nothing is bound afterwards.
     */
    inner class HeaderHolder(parent: ViewGroup) : BaseViewHolder(parent, 2131558894)
}
