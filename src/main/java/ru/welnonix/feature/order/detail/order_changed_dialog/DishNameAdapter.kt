/*
 * Renders plain dish-name strings as rows of an EasyAdapter list. The controller builds one view
 * holder per row from the item_dish_name layout, and bind puts each string into that layout's text
 * view. Every row calls the same no-argument callback from the constructor, so a tap does not say
 * which dish was tapped.
 */
package ru.welnonix.feature.order.detail.order_changed_dialog

import android.view.ViewGroup
import ru.welnonix.databinding.ItemDishNameBinding
import ru.surfstudio.android.easyadapter.holder.BindableViewHolder
import ru.welnonix.R
import ru.welnonix.util.extension.setOnClickListenerWithDebounce
import ru.surfstudio.android.easyadapter.controller.BindableItemController

class DishNameAdapter(private val onItemClickListener: () -> Unit) :
    BindableItemController<String, DishNameAdapter.DishNameViewHolder>() {

    /**
     * The dish name itself is the item id, so two rows with equal names get the same id.
     */
    override fun getItemId(data: String): Any = data

    override fun createViewHolder(parent: ViewGroup): DishNameViewHolder {
        return DishNameViewHolder(parent )
    }

    fun getItemClickListener() = onItemClickListener

    inner class DishNameViewHolder(parent: ViewGroup) : BindableViewHolder<String>(
        parent,
        R.layout.item_dish_name
    ) {

        private val binding = ItemDishNameBinding.bind(itemView)

        init {
            itemView.setOnClickListenerWithDebounce(300) { onItemClickListener() }
        }

        override fun bind(data: String) {
            setDishName(data)
        }

        fun setDishName(dishName: String) {
            binding.text.setText(dishName)
        }
    }
}
