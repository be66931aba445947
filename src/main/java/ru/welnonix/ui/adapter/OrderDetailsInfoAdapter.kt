/*
 * Shows order detail rows, each with an icon, a title string resource and a text value, plus an
 * optional second icon beside the value. updateOrderInfoData replaces the whole list.
 * updateDeliveryTime rewrites only the value of the row at index 1 and redraws that row alone.
 */
package ru.welnonix.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.synthetic.main.item_order_details_info.view.*
import ru.welnonix.R

class OrderDetailsInfoAdapter : RecyclerView.Adapter<OrderDetailsInfoAdapter.OrderInfoViewHolder>() {

    private val mItems = arrayListOf<OrderInfoItemModel>()

    override fun getItemCount(): Int = mItems.size

    /**
     * Reports the whole list as changed, so a new size is laid out too.
     */
    fun updateOrderInfoData(orderInfoItemModel: List<OrderInfoItemModel>) {
        mItems.clear()
        mItems.addAll(orderInfoItemModel)
        notifyDataSetChanged()
    }

    fun updateDeliveryTime(deliveryTime: String) {
        // With fewer than two rows there is nothing at index 1, so the call does nothing.
        if (mItems.size > 1){
            // The list holds the caller's own model instances, so this change is visible through
            // the caller's objects too.
            mItems[1].value = deliveryTime
            notifyItemChanged(1)
        }
    }

    override fun onBindViewHolder(holder: OrderInfoViewHolder, position: Int) {
        holder.bind(mItems[holder.adapterPosition])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderInfoViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return OrderInfoViewHolder(inflater.inflate(R.layout.item_order_details_info, parent, false))
    }

    class OrderInfoViewHolder(view : View) : RecyclerView.ViewHolder(view){

        fun bind(data: OrderInfoItemModel) = with(itemView) {
            order_info_item_icon.setImageResource(data.icon)
            order_info_item_title.setText(data.title)
            order_info_item_value.text = data.value

            // иногда картинка может отсутствовать, а значит нет смысла отображать пустое место
            if (data.leftDrawable != null && data.leftDrawable != 0 && data.icon == R.drawable.order_delivery_icon) {
                order_info_value_icon.visibility = View.VISIBLE
                order_info_value_icon.setImageResource(data.leftDrawable)
            } else {
                order_info_value_icon.visibility = View.GONE
            }
        }
    }

    /**
     * value is a var so that updateDeliveryTime can change it in place.
     */
    data class OrderInfoItemModel(
        @DrawableRes
        val icon: Int,
        @StringRes
        val title: Int,
        var value: String,
        @DrawableRes val leftDrawable: Int?
    )
}
