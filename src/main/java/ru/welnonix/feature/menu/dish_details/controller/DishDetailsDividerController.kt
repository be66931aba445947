package ru.welnonix.feature.menu.dish_details.controller

import android.view.ViewGroup
import holder.BaseHolder
import ru.surfstudio.android.easyadapter.controller.d_2

class DishDetailsDividerController : d_2<DishDetailsDividerController.DividerHolder>() {
    public override fun createViewHolder(parent: ViewGroup): DividerHolder {
        // Inflates a fixed layout; the holder has no data to bind.
        return DividerHolder(parent)
    }

    inner class DividerHolder(parent: ViewGroup) : BaseHolder(parent, 2131558956)
}
