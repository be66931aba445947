/*
 * Binds plain text rows in the menu list. Each item's id is derived from its text, and the holder
 * writes that text into a single text view.
 */
package ru.welnonix.feature.menu.list.controllers

import ru.welnonix.R
import android.view.ViewGroup
import ru.surfstudio.android.easyadapter.holder.BindableViewHolder
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.welnonix.databinding.ItemMenuTextBinding
import ru.welnonix.feature.menu.list.items.CategoryTextMenuItem
import ru.welnonix.util.extension.actionIfChanged
import ru.surfstudio.android.easyadapter.controller.BindableItemController

class TextItemController : BindableItemController<CategoryTextMenuItem, TextItemController.Holder>() {

    override fun getItemId(data: CategoryTextMenuItem): Any = getTextKey(data)

    /**
     * Items with equal text get the same id, so duplicate texts in one list share an identity.
     */
    protected fun getTextKey(data: CategoryTextMenuItem): Int = data.text.hashCode()

    override fun createViewHolder(parent: ViewGroup): Holder = Holder(parent)

    inner class Holder(parent: ViewGroup) : BindableViewHolder<CategoryTextMenuItem>(parent, R.layout.item_menu_text) {

        private val binding by viewBinding { ItemMenuTextBinding.bind(itemView) }

        override fun bind(data: CategoryTextMenuItem) {
            // The text assignment runs as the block passed to actionIfChanged, keyed on data.text.
            binding.textTv.actionIfChanged(data.text) { binding.textTv.text = it }
        }
    }
}
