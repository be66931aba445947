/*
 * Supplies one ViewPager2 page for each drawable resource ID in items. Each page inflates
 * item_king_club_info, and the page's position indexes straight into the list.
 */
package ru.welnonix.feature.loyalty.main.info

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.welnonix.R

internal class ContentItemAdapter(
    private val layoutInflater: LayoutInflater,
    private val items: List<Int>,
) : RecyclerView.Adapter<ContentItemVH>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContentItemVH {
        val view = layoutInflater.inflate(R.layout.item_king_club_info, parent, false)
        return ContentItemVH(view)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ContentItemVH, position: Int) {
        holder.bind(items[position])
    }
}
