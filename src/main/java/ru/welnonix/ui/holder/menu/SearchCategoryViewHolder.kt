package ru.welnonix.ui.holder.menu

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.welnonix.R

/**
 * Category header of the menu search results, in the category's colour.
 */
class SearchCategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bind(item: SearchCategoryItem) {
        itemView.findViewById<TextView>(R.id.searchCategoryTitleTv).apply {
            text = item.title
            setTextColor(item.color)
        }
    }

    data class SearchCategoryItem(val title: String, val color: Int)
}
