package ru.welnonix.feature.menu.dish_details.controller

import android.view.ViewGroup
import holder.BaseHolder
import ru.surfstudio.android.easyadapter.controller.d_2

class DishDetailsHeaderController : d_2<DishDetailsHeaderController.HeaderHolder>() {
    public override fun createViewHolder(parent: ViewGroup): HeaderHolder {
        // Inflates a fixed layout; this holder binds no data.
        return HeaderHolder(parent)
    }

    inner class HeaderHolder(parent: ViewGroup) : BaseHolder(parent, 2131558894)
}
