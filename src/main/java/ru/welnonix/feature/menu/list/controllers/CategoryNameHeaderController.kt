/*
 * Shows a category name as a list header by putting the item's name into the text of the layout's
 * root view.
 */
package ru.welnonix.feature.menu.list.controllers

import android.view.ViewGroup
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.surfstudio.android.easyadapter.holder.BindableViewHolder
import ru.welnonix.R
import ru.welnonix.databinding.ItemCategoryNameHeaderBinding
import ru.welnonix.feature.menu.list.items.TitledMenuItem
import ru.surfstudio.android.easyadapter.controller.BindableItemController

class CategoryNameHeaderController : BindableItemController<TitledMenuItem, CategoryNameHeaderController.Holder>() {

    override fun createViewHolder(parent: ViewGroup): CategoryNameHeaderController.Holder {
        return Holder(parent)
    }

    /**
     * The id comes from the name's hash, so two headers with the same name share an id, and a
     * renamed header counts as a new item.
     */
    protected open fun toStableId(data: TitledMenuItem): Any {
        return data.name.hashCode()
    }

    override fun getItemId(data: TitledMenuItem): Any {
        return toStableId(data)
    }

    /**
     * Holder is a nested class, not an inner one, because it uses nothing from the controller.
     */
    class Holder(parent: ViewGroup) : BindableViewHolder<TitledMenuItem>(parent, R.layout.item_category_name_header) {
        private val binding: ItemCategoryNameHeaderBinding by viewBinding(ItemCategoryNameHeaderBinding::bind)

        override fun bind(data: TitledMenuItem) {
            with(binding) {
                root.text = data.name
            }
        }
    }
}
