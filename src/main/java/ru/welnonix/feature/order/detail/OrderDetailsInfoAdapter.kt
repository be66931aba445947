/*
 * Shows a list of order detail rows, each an icon, a string-resource title and a text value, in a
 * RecyclerView. The adapter keeps its own list, which updateOrderInfoData refills;
 * onBindViewHolder passes the item at a holder's position to ItemViewHolder, which writes the
 * three fields into the item_order_details views.
 */
package ru.welnonix.feature.order.detail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import ru.welnonix.databinding.ItemOrderDetailsBinding
import ru.welnonix.R

class OrderDetailsInfoAdapter : RecyclerView.Adapter<OrderDetailsInfoAdapter.ItemViewHolder>() {
    /**
     * Filled only through updateOrderInfoData, which copies the given items into it.
     */
    private val mItems = mutableListOf<OrderInfoItemModel>()

    override fun getItemCount(): Int = mItems.size

    /**
     * Replaces every item, then reports the whole list as changed, so a new size is laid out too.
     */
    fun updateOrderInfoData(list: List<OrderInfoItemModel>) {
        mItems.clear()
        mItems.addAll(list)
        this.notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bindItem(mItems[holder.adapterPosition])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_order_details, parent, false)
        return ItemViewHolder(view)
    }

    /**
     * icon and title are resource ids, resolved only when a row is bound.
     */
    data class OrderInfoItemModel(@DrawableRes val icon: Int, @StringRes val title: Int, var value: String)

    class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Bound once per holder and reused each time the holder is rebound to another item.
         */
        private val binding = ItemOrderDetailsBinding.bind(view)

        fun bindItem(data: OrderInfoItemModel) {
            binding.ivIcon.setImageResource(data.icon)
            binding.tvTitle.setText(data.title)
            binding.tvValue.setText(data.value)
        }
    }
}
