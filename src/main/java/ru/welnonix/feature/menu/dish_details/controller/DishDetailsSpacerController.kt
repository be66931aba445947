/*
 * Shows a fixed spacer row with no bound data: the controller builds a SpacerHolder that inflates
 * the layout with the numeric id given.
 */
package ru.welnonix.feature.menu.dish_details.controller

import android.view.ViewGroup
import ru.surfstudio.android.easyadapter.holder.BaseViewHolder
import ru.surfstudio.android.easyadapter.controller.NoDataItemController

class DishDetailsSpacerController : NoDataItemController<DishDetailsSpacerController.SpacerHolder>() {
    public override fun createViewHolder(parent: ViewGroup): SpacerHolder {
        return SpacerHolder(parent)
    }

    /**
     * Only the layout id is passed on, and nothing is bound afterwards.
     */
    inner class SpacerHolder(parent: ViewGroup) : BaseViewHolder(parent, 2131558955)
}
