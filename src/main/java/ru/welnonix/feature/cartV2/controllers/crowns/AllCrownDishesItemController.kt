/*
 * Provides the "all crown dishes" entry of the crowns carousel. Its holder uses a static layout
 * whose whole view forwards debounced clicks to the given callback. The Boolean item carries
 * nothing this holder uses, so bind is empty. The id is always the class name, so every item of
 * this controller shares one id across list updates.
 */
package ru.welnonix.feature.cartV2.controllers.crowns

import ru.surfstudio.android.easyadapter.holder.BindableViewHolder
import android.view.ViewGroup
import ru.welnonix.R
import ru.welnonix.util.extension.setOnClickListenerWithDebounce
import ru.surfstudio.android.easyadapter.controller.BindableItemController

class AllCrownDishesItemController(
    private val onClickListener: () -> Unit
) : BindableItemController<Boolean, AllCrownDishesItemController.AllCrownDishesHolder>() {

    override fun createViewHolder(parent: ViewGroup): AllCrownDishesHolder {
        return AllCrownDishesHolder(parent)
    }

    inner class AllCrownDishesHolder(parent: ViewGroup) : BindableViewHolder<Boolean>(parent, R.layout.include_all_crown_dishes) {
        init {
            itemView.setOnClickListenerWithDebounce {
                onClickListener()
            }
        }

        /**
         * The layout has no data-driven views, so the Boolean passed in is ignored.
         */
        override fun bind(data: Boolean) {}
    }

    private companion object {
        private val className = AllCrownDishesItemController::class.java.simpleName
    }

    override fun getItemId(data: Boolean): String {
        return className
    }
}
