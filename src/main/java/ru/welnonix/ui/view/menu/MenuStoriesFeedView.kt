/*
 * A story feed built in code from a fixed list. The view inflates its layout and hands the list
 * and click callback to an adapter on the recycler view inside it. Each card shows a title, tinted
 * by the item's colour string, and an image loaded from its URL. A tap reports the item's id and
 * its position.
 */
package ru.welnonix.ui.view.menu

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.welnonix.R
import ru.welnonix.util.images.LoadImageUtil

class MenuStoriesFeedView(
    context: Context,
    val items: List<StoriesFeedItem>,
    val listener: (Long, Int) -> Unit
) : FrameLayout(context) {
    init {
        LayoutInflater.from(context).inflate(R.layout.nearest_restaurant_view, this, true)
        findViewById<RecyclerView>(R.id.recyclerView).adapter =
            StoriesFeedAdapter(items, LayoutInflater.from(context), listener)
    }

    class StoriesFeedAdapter(
        val items: List<StoriesFeedItem>,
        val inflater: LayoutInflater,
        val listener: (Long, Int) -> Unit
    ) : RecyclerView.Adapter<StoryViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoryViewHolder {
            val view = inflater.inflate(R.layout.stories_view_list_item, parent, false)
            return StoryViewHolder(view)
        }

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: StoryViewHolder, position: Int) {
            val item = items[position]
            holder.bind(item)
            // The position passed here is the one captured when the holder was bound.
            holder.itemView.setOnClickListener { listener(item.id, position) }
        }


    }

    class StoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            // Set once per holder so the image is clipped to its view outline.
            itemView.findViewById<ImageView>(R.id.imageView).clipToOutline = true
        }

        fun bind(item: StoriesFeedItem) {
            itemView.findViewById<TextView>(R.id.titleTv).text = item.title
            // A blank colour string falls back to white; any other value is parsed, and
            // Color.parseColor throws IllegalArgumentException for unknown formats, which also
            // gives white.
            if (item.titleColor.isBlank()) {
                itemView.findViewById<TextView>(R.id.titleTv).setTextColor(Color.WHITE)
            } else {
                try {
                    itemView.findViewById<TextView>(R.id.titleTv)
                        .setTextColor(Color.parseColor(item.titleColor))
                } catch (e: IllegalArgumentException) {
                    itemView.findViewById<TextView>(R.id.titleTv).setTextColor(Color.WHITE)
                }
            }

            LoadImageUtil.builder(itemView.context).apply {
                load(item.imgUrl)
                into(itemView.findViewById<ImageView>(R.id.imageView))
            }
        }
    }

    /**
     * titleColor is a colour string in a form Color.parseColor accepts, such as "#FF0000"; blank
     * or invalid values render white.
     */
    data class StoriesFeedItem(
        val id: Long,
        val imgUrl: String,
        val title: String,
        val titleColor: String
    )
}
