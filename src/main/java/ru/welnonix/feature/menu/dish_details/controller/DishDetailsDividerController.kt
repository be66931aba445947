/*
 * Shows a fixed divider row with no bound data: the controller builds a DividerHolder that
 * inflates the layout with the numeric id given.
 */
package ru.welnonix.feature.menu.dish_details.controller

import android.view.ViewGroup
import ru.surfstudio.android.easyadapter.holder.BaseViewHolder
import ru.surfstudio.android.easyadapter.controller.NoDataItemController

class DishDetailsDividerController : NoDataItemController<DishDetailsDividerController.DividerHolder>() {
    public override fun createViewHolder(parent: ViewGroup): DividerHolder {
        return DividerHolder(parent)
    }

    /**
     * Only the layout id is passed on, and nothing is bound afterwards.
     */
    inner class DividerHolder(parent: ViewGroup) : BaseViewHolder(parent, 2131558956)
}
