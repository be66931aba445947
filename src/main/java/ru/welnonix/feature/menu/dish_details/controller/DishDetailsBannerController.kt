/*
 * Shows a fixed banner row with no bound data: the controller builds a BannerHolder that inflates
 * the layout with the numeric id given.
 */
package ru.welnonix.feature.menu.dish_details.controller

import android.view.ViewGroup
import ru.surfstudio.android.easyadapter.holder.BaseViewHolder
import ru.surfstudio.android.easyadapter.controller.NoDataItemController

class DishDetailsBannerController : NoDataItemController<DishDetailsBannerController.BannerHolder>() {
    public override fun createViewHolder(parent: ViewGroup): BannerHolder {
        return BannerHolder(parent)
    }

    /**
     * Only the layout id is passed on, and nothing is bound afterwards.
     */
    inner class BannerHolder(parent: ViewGroup) : BaseViewHolder(parent, 2131558957)
}
