/*
 * Renders the shared items list through DishViewHolder, which fills in the card. The adapter only
 * adds the click that reports the dish.
 */
package ru.welnonix.ui.adapter.menu

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.welnonix.R
import ru.welnonix.common.menu.BaseDishItem
import ru.welnonix.model.api.api_interface.IDish
import ru.welnonix.ui.holder.menu.DishViewHolder
import ru.welnonix.util.ViewUtil

/**
 * Dish cards of one menu category. [items] is kept as given, so quantities changed in it show
 * after notifyDataSetChanged.
 */
class FeedDishesAdapter(
    private val inflater: LayoutInflater,
    val items: List<BaseDishItem>,
    private val onDishClick: (IDish) -> Unit
) : RecyclerView.Adapter<DishViewHolder>() {

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DishViewHolder =
        DishViewHolder(inflater.inflate(R.layout.item_menu_feed_dish, parent, false))

    override fun onBindViewHolder(holder: DishViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item)
        // Set on each bind with the item at this position, so a recycled holder reports the dish
        // it now shows.
        ViewUtil.setDebouncedClickListener(Runnable { onDishClick(item.dish) }, holder.itemView)
    }
}
