/*
 * Renders one component dish of an expanded combo as a plain text row. It has no click handling or
 * availability styling; it only shows the name with its count, and rows are identified by the
 * dish's publicId.
 */
package ru.welnonix.feature.menu.last_order.repeat.controllers

import android.view.ViewGroup
import by.kirich1409.viewbindingdelegate.viewBinding
import cart.CartDishUi
import ru.welnonix.databinding.ItemRepeatOrderSubdishItemBinding
import ru.surfstudio.android.easyadapter.controller.BindableItemController
import ru.surfstudio.android.easyadapter.holder.BindableViewHolder

class RepeatOrderSubDishItemController :
    BindableItemController<CartDishUi, RepeatOrderSubDishItemController.Holder>() {

    override fun createViewHolder(parent: ViewGroup): RepeatOrderSubDishItemController.Holder {
        return Holder(parent)
    }

    /**
     * publicId is the row's identity, so two sub-dishes sharing a publicId count as the same item
     * when the list is compared.
     */
    override fun getItemId(data: CartDishUi): Any {
        return data.publicId
    }

    inner class Holder(parent: ViewGroup) :
        BindableViewHolder<CartDishUi>(parent, ru.welnonix.R.layout.item_repeat_order_subdish_item) {

        private val binding: ItemRepeatOrderSubdishItemBinding by viewBinding { ItemRepeatOrderSubdishItemBinding.bind(itemView) }

        override fun bind(data: CartDishUi) {
            // Same rule as the top-level rows: a count of 1 shows the bare name, a count of 2
            // gives "Name x2".
            binding.dishNameTv.text = if (data.count == 1) {
                data.name
            } else {
                data.name + " x" + data.count
            }
        }
    }
}
