package ru.welnonix.state_machine.ui.adapter.diff

import androidx.recyclerview.widget.DiffUtil
import ru.welnonix.state_machine.view_dto.ProgressItem

/**
 * Compares two states of the progress ladder cell by cell: the same group in the same role is the
 * same item, and it is redrawn when its image, title, state or lines change.
 */
class ProgressDiffCallback(
    private val oldItems: List<ProgressItem>,
    private val newItems: List<ProgressItem>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldItems.size

    override fun getNewListSize(): Int = newItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldItems[oldItemPosition].isSameItem(newItems[newItemPosition])

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldItems[oldItemPosition].hasSameContent(newItems[newItemPosition])
}
