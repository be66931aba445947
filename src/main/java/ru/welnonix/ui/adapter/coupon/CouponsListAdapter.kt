/*
 * Renders a mixed list of section headers, coupon rows and empty-state blocks from a list of
 * ListItem objects fixed at construction. getItemViewType picks the type from each item's class,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder casts both the holder and
 * the item back to the concrete classes for that type. A tap on a coupon row reports the item's id
 * through couponClickListener, while the empty-state button runs the action stored in its own
 * item. The adapter has no method to replace the list.
 */
package ru.welnonix.ui.adapter.coupon

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.welnonix.R
import ru.welnonix.util.images.LoadImageUtil

class CouponsListAdapter(
    val items: List<ListItem>,
    val inflater: LayoutInflater,
    val couponClickListener: (id: Long?) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        // The checks run in order, and any ListItem that is neither a header nor a coupon gets
        // VIEW_TYPE_EMPTY_STATE.
        if (item is CouponsListHeaderItem) return VIEW_TYPE_HEADER
        if (item is CouponsListCouponItem) return VIEW_TYPE_ITEM
        return VIEW_TYPE_EMPTY_STATE
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each cast relies on the holder having been created for the same view type; a mismatch
        // would throw ClassCastException.
        when (getItemViewType(position)) {
            VIEW_TYPE_HEADER -> {
                holder as HeaderViewHolder
                val item = items[position] as CouponsListHeaderItem
                holder.bind(item.title)
            }

            VIEW_TYPE_EMPTY_STATE -> {
                holder as EmptyStateViewHolder
                val item = items[position] as CouponsListEmptyStateItem
                holder.bind(item.text, item.btnText, item.action)
            }
            VIEW_TYPE_ITEM -> {
                holder as ImageViewHolder
                val item = items[position] as CouponsListCouponItem
                // The subtitle is passed in as the image URL.
                holder.bind(item.title, item.subtitle)
                // The click listener is set again on each bind so that it captures this row's id.
                holder.itemView.setOnClickListener {
                    couponClickListener.invoke(item.id)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_HEADER -> {
                val view = inflater.inflate(R.layout.item_coupons_list_header, parent, false)
                return HeaderViewHolder(view)
            }

            VIEW_TYPE_ITEM -> {
                val view = inflater.inflate(R.layout.item_coupons_list, parent, false)
                return ImageViewHolder(view)
            }

            else -> {
                val view = inflater.inflate(R.layout.item_coupons_list_empty_state, parent, false)
                return EmptyStateViewHolder(view)
            }
        }
    }

    private class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(title: String) {
            itemView.findViewById<TextView>(R.id.titleTv).text = title
        }
    }

    private class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        init {
            // Clipping to the outline is turned on once per holder, so the image is cut to the
            // view's outline on every bind.
            itemView.findViewById<ImageView>(R.id.imageIv).clipToOutline = true
        }

        fun bind(title: String, imageUrl: String?) {
            itemView.findViewById<TextView>(R.id.titleTv).text = title
            LoadImageUtil.builder(itemView.context).apply {
                load(imageUrl)
                error(R.drawable.bk_placeholder)
                placeholder(R.drawable.bk_placeholder)
                crossFade()
                into(itemView.findViewById<ImageView>(R.id.imageIv))
            }
        }
    }

    private class EmptyStateViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Both the label and the click action come from the item, so each empty-state block can
         * lead to a different action.
         */
        fun bind(text: String, btnText: String, actionClickListener: () -> Unit) {
            itemView.findViewById<TextView>(R.id.textTv).text = text
            itemView.findViewById<Button>(R.id.actionBtn).apply {
                this.text = btnText
            }
            itemView.findViewById<Button>(R.id.actionBtn)
                .setOnClickListener { actionClickListener.invoke() }
        }
    }

    abstract class ListItem

    class CouponsListHeaderItem(
        val title: String
    ) : ListItem()

    /**
     * The id is a non-null Long, and it reaches the listener, which takes Long?.
     */
    class CouponsListCouponItem(
        val id: Long,
        val title: String,
        val subtitle: String?
    ) : ListItem()

    class CouponsListEmptyStateItem(
        val text: String,
        val btnText: String,
        val action: () -> Unit
    ) : ListItem()

    companion object {

        const val VIEW_TYPE_HEADER = 0
        const val VIEW_TYPE_ITEM = 1
        const val VIEW_TYPE_EMPTY_STATE = 2
    }
}
