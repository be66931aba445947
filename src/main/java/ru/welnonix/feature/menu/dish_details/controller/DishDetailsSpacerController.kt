package ru.welnonix.feature.menu.dish_details.controller

import android.view.ViewGroup
import holder.BaseHolder
import ru.surfstudio.android.easyadapter.controller.d_2

class DishDetailsSpacerController : d_2<DishDetailsSpacerController.SpacerHolder>() {
    public override fun createViewHolder(parent: ViewGroup): SpacerHolder {
        // Inflates a fixed layout; this holder binds no data.
        return SpacerHolder(parent)
    }

    inner class SpacerHolder(parent: ViewGroup) : BaseHolder(parent, 2131558955)
}
