package ru.welnonix.feature.menu.dish_details.controller

import android.view.ViewGroup
import holder.BaseHolder
import ru.surfstudio.android.easyadapter.controller.d_2

class DishDetailsBannerController : d_2<DishDetailsBannerController.BannerHolder>() {
    public override fun createViewHolder(parent: ViewGroup): BannerHolder {
        // Inflates a fixed layout; this holder binds no data.
        return BannerHolder(parent)
    }

    inner class BannerHolder(parent: ViewGroup) : BaseHolder(parent, 2131558957)
}
