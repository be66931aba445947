/*
 * Shows dish options in one of two row layouts, and the screen type passed with the items picks
 * the layout for the whole list. submitItems diffs the new list against the current one, sends the
 * changes to the RecyclerView, and then stores the list and the type. getItemViewType passes the
 * type's ordinal to onCreateViewHolder, which inflates the matching holder with the click
 * callback, and each holder binds its item together with its position.
 */
package app.options.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import ru.welnonix.R
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.feature.options.list.BaseDishOptionViewHolder
import ru.welnonix.feature.options.list.DishOptionComboViewHolder
import ru.welnonix.feature.options.list.DishOptionSizeViewHolder
import ui.dishoptions.DishOptionItem
import ui.dishoptions.DishOptionScreenType

class DishOptionsAdapter(
    private val onDishClicked: (IDish) -> Unit,
) : RecyclerView.Adapter<BaseDishOptionViewHolder>() {

    /**
     * Starts empty, so the first submitItems diff reports every new item as an insertion.
     */
    private var items: List<DishOptionItem> = emptyList()
    /**
     * Every row uses this single type; COMBO is only the value before the first submit.
     */
    private var screenType: DishOptionScreenType = DishOptionScreenType.COMBO

    override fun onBindViewHolder(holder: BaseDishOptionViewHolder, position: Int) {
        holder.bind(items[position], position)
    }

    /**
     * Returns the same value for every position, so all rows share one layout.
     */
    override fun getItemViewType(position: Int): Int {
        return screenType.ordinal
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseDishOptionViewHolder {
        // viewType is the ordinal of the screenType the holder's layout is made for.
        return when (DishOptionScreenType.values()[viewType]) {
            DishOptionScreenType.COMBO -> DishOptionComboViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_dish_option_combo, parent, false),
                onDishClicked)
            DishOptionScreenType.SIZE -> DishOptionSizeViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_dish_option_size, parent, false),
                onDishClicked)
        }
    }

    /**
     * calculateDiff runs on the calling thread, and dispatchUpdatesTo notifies the adapter right
     * away, so call this on the main thread. Example: old dishes with ids [1, 2] and new ones with
     * ids [2, 3] give one removal of 1 and one insertion of 3. Dish 2 is rebound only if its old
     * and new items are not equal.
     */
    fun submitItems(items: List<DishOptionItem>, screenType: DishOptionScreenType) {
        val diffCallback = DiffCallback(oldList = this.items, newList = items)
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        diffResult.dispatchUpdatesTo(this)
        this.items = items
        // If only the type changes and the items are equal, the diff dispatches nothing, so rows
        // already shown keep the layout they were created with.
        this.screenType = screenType
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Reads both lists only by the positions DiffUtil asks about; it stores references to them and
     * copies nothing.
     */
    private class DiffCallback(
        private val oldList: List<DishOptionItem>,
        private val newList: List<DishOptionItem>
    ) : DiffUtil.Callback() {

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun getOldListSize(): Int {
            return oldList.size
        }

        // Whole items are compared
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]
            return oldItem == newItem
        }

        // Items are matched by the id of their dish
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]
            return oldItem.dish.id == newItem.dish.id
        }
    }
}
