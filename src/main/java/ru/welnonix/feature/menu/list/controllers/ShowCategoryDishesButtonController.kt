/*
 * Binds a button row that opens one category's dishes. The holder remembers the last bound
 * TitledMenuItem, and its button listener passes that item's rawCategory to onClick.
 */
package ru.welnonix.feature.menu.list.controllers

import ru.welnonix.R
import android.view.ViewGroup
import ru.surfstudio.android.easyadapter.holder.BindableViewHolder
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.welnonix.databinding.ItemCategoryShowDishesBinding
import ru.welnonix.domain.model.menu.IDishCategory
import ru.welnonix.feature.menu.list.items.TitledMenuItem
import ru.surfstudio.android.easyadapter.controller.BindableItemController

class ShowCategoryDishesButtonController(private val onClick: (IDishCategory) -> Unit) :
    BindableItemController<TitledMenuItem, ShowCategoryDishesButtonController.Holder>() {

    override fun getItemId(data: TitledMenuItem): Any = getCategoryKey(data)

    /**
     * The item id is the hash of the category name. Two categories with the same name therefore
     * share an id.
     */
    protected fun getCategoryKey(data: TitledMenuItem): Any = data.name.hashCode()

    override fun createViewHolder(parent: ViewGroup): Holder = Holder(parent)

    inner class Holder(parent: ViewGroup) :
        BindableViewHolder<TitledMenuItem>(parent, R.layout.item_category_show_dishes) {

        private val viewBinding by viewBinding { ItemCategoryShowDishesBinding.bind(itemView) }
        private var data: TitledMenuItem? = null

        init {
            viewBinding.submitButton.setOnClickListener {
                // The click does nothing before the first bind, or when rawCategory is null.
                data?.rawCategory?.let { category ->
                    onClick(category)
                }
            }
        }

        override fun bind(data: TitledMenuItem) {
            this.data = data
            // The category name is substituted into the menu_show_category_dishes format string.
            viewBinding.submitButton.text = itemView.context.getString(R.string.menu_show_category_dishes, data.name)
        }
    }
}
