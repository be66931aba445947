package ru.welnonix.state_machine.ui.adapter.diff

import androidx.recyclerview.widget.DiffUtil
import ru.welnonix.state_machine.view_dto.DishDto

/**
 * Compares two lists of constructor dishes: the same id is the same item, and its cell is redrawn
 * when the title, image, price or count differ.
 */
class DishDiffCallback(
    private val oldItems: List<DishDto>,
    private val newItems: List<DishDto>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldItems.size

    override fun getNewListSize(): Int = newItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldItems[oldItemPosition].id == newItems[newItemPosition].id

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldItems[oldItemPosition]
        val new = newItems[newItemPosition]
        return old.title == new.title &&
                old.imageUrl == new.imageUrl &&
                old.price == new.price &&
                old.count == new.count &&
                old.maxCount == new.maxCount
    }
}
