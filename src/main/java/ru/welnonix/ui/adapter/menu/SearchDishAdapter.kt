package ru.welnonix.ui.adapter.menu

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.welnonix.R
import ru.welnonix.model.api.api_interface.IDish
import ru.welnonix.ui.holder.menu.SearchCategoryViewHolder
import ru.welnonix.ui.holder.menu.SearchDishViewHolder
import ru.welnonix.util.ViewUtil

/**
 * Menu search results: category headers followed by the matching dishes of that category. The
 * list is the presenter's own, refilled on every search, so the adapter only reads it.
 */
class SearchDishAdapter(
    private val inflater: LayoutInflater,
    private val results: List<*>,
    private val onDishClick: (IDish) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = results.size

    override fun getItemViewType(position: Int): Int =
        if (results[position] is SearchDishViewHolder.SearchDishViewItem) VIEW_TYPE_DISH else VIEW_TYPE_CATEGORY

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == VIEW_TYPE_DISH) {
            SearchDishViewHolder(inflater.inflate(R.layout.item_menu_search_dish, parent, false))
        } else {
            SearchCategoryViewHolder(inflater.inflate(R.layout.item_menu_search_category, parent, false))
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = results[position]
        if (holder is SearchDishViewHolder && item is SearchDishViewHolder.SearchDishViewItem) {
            // The last dish before the next category header (or the end) has no divider.
            val nextIsDish = results.getOrNull(position + 1) is SearchDishViewHolder.SearchDishViewItem
            holder.bind(item, nextIsDish)
            ViewUtil.setDebouncedClickListener(Runnable { onDishClick(item.dish) }, holder.itemView)
        } else if (holder is SearchCategoryViewHolder && item is SearchCategoryViewHolder.SearchCategoryItem) {
            holder.bind(item)
        }
    }

    private companion object {
        const val VIEW_TYPE_CATEGORY = 0
        const val VIEW_TYPE_DISH = 1
    }
}
