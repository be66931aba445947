// Stand-in for ru.surfstudio.android.easyadapter (Surf EasyAdapter): RecyclerView adapter that renders an ItemList through item controllers.
package ru.surfstudio.android.easyadapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import ru.surfstudio.android.easyadapter.controller.BaseItemController
import ru.surfstudio.android.easyadapter.controller.BindableItemController
import ru.surfstudio.android.easyadapter.controller.NoDataItemController
import ru.surfstudio.android.easyadapter.holder.BaseViewHolder
import ru.surfstudio.android.easyadapter.holder.BindableViewHolder
import ru.surfstudio.android.easyadapter.item.BaseItem
import ru.surfstudio.android.easyadapter.item.NoDataItem

/**
 * Adapter whose rows are [BaseItem]s: each item's controller gives the view type, creates the
 * holder and binds it. A new [ItemList] is diffed against the shown one by the ids and hashes the
 * controllers report, so only changed rows are updated.
 */
open class EasyAdapter : RecyclerView.Adapter<BaseViewHolder>() {

    private var items: List<BaseItem<*>> = emptyList()
    private var itemIds: List<Any?> = emptyList()
    private var itemHashes: List<Any?> = emptyList()
    private var itemViewTypes: IntArray = IntArray(0)

    private val controllers = HashMap<Int, BaseItemController<*, *>>()

    private var firstInvisibleItemEnabled = false
    private var infiniteScroll = false
    private var onItemsUpdatedListener: (() -> Unit)? = null

    /**
     * Replaces the rows with [itemList], dispatching the difference to the RecyclerView.
     */
    open fun setItems(itemList: ItemList) {
        setItems(itemList, true)
    }

    /**
     * Replaces the rows; with [autoNotify] false the caller notifies the adapter itself.
     */
    open fun setItems(itemList: ItemList, autoNotify: Boolean) {
        val newItems = ArrayList<BaseItem<*>>(itemList.size + 1)
        if (firstInvisibleItemEnabled) {
            newItems.add(NoDataItem(FirstInvisibleItemController))
        }
        newItems.addAll(itemList)

        val newIds = ArrayList<Any?>(newItems.size)
        val newHashes = ArrayList<Any?>(newItems.size)
        val newViewTypes = IntArray(newItems.size)
        newItems.forEachIndexed { index, item ->
            val controller = item.controller.asRaw()
            val viewType = controller.viewType()
            controllers[viewType] = controller
            item.position = index
            newViewTypes[index] = viewType
            newIds.add(controller.getItemId(item.asRaw()))
            newHashes.add(controller.getItemHash(item.asRaw()))
        }

        val oldIds = itemIds
        val oldHashes = itemHashes
        val oldViewTypes = itemViewTypes
        val wasInfinite = infiniteScroll && items.isNotEmpty()

        items = newItems
        itemIds = newIds
        itemHashes = newHashes
        itemViewTypes = newViewTypes

        if (autoNotify) {
            if (infiniteScroll || wasInfinite) {
                notifyDataSetChanged()
            } else {
                DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                    override fun getOldListSize(): Int = oldIds.size

                    override fun getNewListSize(): Int = newIds.size

                    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                        oldViewTypes[oldItemPosition] == newViewTypes[newItemPosition] &&
                            oldIds[oldItemPosition] == newIds[newItemPosition]

                    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                        oldHashes[oldItemPosition] == newHashes[newItemPosition]
                }).dispatchUpdatesTo(this)
            }
        }
        onItemsUpdatedListener?.invoke()
    }

    /**
     * Shows [data] as rows of one [controller].
     */
    fun <T, H : BindableViewHolder<T>> setData(data: Collection<T>, controller: BindableItemController<T, H>) {
        setItems(ItemList.create(data, controller))
    }

    /**
     * Item shown at adapter [position]; with infinite scroll positions wrap around the real rows.
     */
    fun getItem(position: Int): BaseItem<*> = items[realPosition(position)]

    /**
     * Keeps an empty zero-height row on top, so rows inserted at the start of the list do not
     * shift the scroll position away from the top.
     */
    fun setFirstInvisibleItemEnabled(enabled: Boolean) {
        firstInvisibleItemEnabled = enabled
    }

    /**
     * Repeats the rows [INFINITE_SCROLL_LOOPS] times, so a pager can keep scrolling in one
     * direction; [getItemCount] then returns the real count multiplied by that factor.
     */
    fun setInfiniteScroll(infiniteScroll: Boolean) {
        if (this.infiniteScroll != infiniteScroll) {
            this.infiniteScroll = infiniteScroll
            notifyDataSetChanged()
        }
    }

    /**
     * Called after every [setItems], once the changes have been dispatched; null removes it.
     */
    fun setOnItemsUpdatedListener(listener: (() -> Unit)?) {
        onItemsUpdatedListener = listener
    }

    override fun getItemCount(): Int =
        if (infiniteScroll && items.isNotEmpty()) items.size * INFINITE_SCROLL_LOOPS else items.size

    override fun getItemViewType(position: Int): Int = itemViewTypes[realPosition(position)]

    override fun getItemId(position: Int): Long {
        val realPosition = realPosition(position)
        val id = itemIds[realPosition]?.hashCode()?.toLong() ?: realPosition.toLong()
        return (itemViewTypes[realPosition].toLong() shl 32) xor (id and 0xFFFFFFFFL)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val controller = controllers[viewType]
            ?: throw IllegalStateException("No controller for view type $viewType")
        return controller.asRaw().createViewHolder(parent)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = items[realPosition(position)]
        item.controller.asRaw().bind(holder, item.asRaw())
    }

    private fun realPosition(position: Int): Int =
        if (infiniteScroll && items.isNotEmpty()) position % items.size else position

    @Suppress("UNCHECKED_CAST")
    private fun BaseItemController<*, *>.asRaw(): BaseItemController<BaseViewHolder, BaseItem<BaseViewHolder>> =
        this as BaseItemController<BaseViewHolder, BaseItem<BaseViewHolder>>

    @Suppress("UNCHECKED_CAST")
    private fun BaseItem<*>.asRaw(): BaseItem<BaseViewHolder> = this as BaseItem<BaseViewHolder>

    /**
     * Controller of the empty top row used by [setFirstInvisibleItemEnabled].
     */
    private object FirstInvisibleItemController : NoDataItemController<BaseViewHolder>() {

        override fun createViewHolder(parent: ViewGroup): BaseViewHolder =
            BaseViewHolder(View(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, 0)
            })
    }

    companion object {
        const val INFINITE_SCROLL_LOOPS = 100
    }
}
