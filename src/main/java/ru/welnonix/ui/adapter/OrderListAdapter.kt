/*
 * Shows a mixed list of orders, section titles and loader rows, and the runtime type of each item
 * decides its row kind: a String becomes a section header, a Boolean becomes a loader, and
 * anything else becomes an order row. A submitted list goes through the DiffUtil callback.
 * getItemViewType then maps each item to a layout constant, onCreateViewHolder inflates the
 * matching holder, and onBindViewHolder hands the item to that holder. A tap on an order row calls
 * the constructor's clickListener with the bound order.
 */
package ru.welnonix.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.aurelhubert.simpleratingbar.SimpleRatingBar
import ru.welnonix.R
import ru.welnonix.extension.setVisible
import ru.welnonix.model.api.api_interface.IMyOrder
import ru.welnonix.model.api.api_interface.OrderStatusType
import ru.welnonix.util.DateUtil
import ru.welnonix.util.ModelUtil
import ru.welnonix.util.OrderStatusMapper

class OrderListAdapter(val inflater: LayoutInflater,
                       val clickListener: (o: IMyOrder) -> Unit)
    : ListAdapter<Any, RecyclerView.ViewHolder>(
        object : DiffUtil.ItemCallback<Any>() {

            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
                // Items of different runtime classes never match, so a section title is never
                // diffed against an order.
                if (oldItem::class != newItem::class) return false

                return when {
                    newItem is String -> oldItem == newItem
                    // Any two Booleans count as the same row, so a loader that flips between true
                    // and false is rebound in place rather than removed and inserted.
                    newItem is Boolean && oldItem is Boolean -> true
                    // Order identity needs both id and createdAt to be equal.
                    newItem is IMyOrder && oldItem is IMyOrder -> newItem.id == oldItem.id && newItem.createdAt == oldItem.createdAt
                    else -> false
                }
            }

            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
                // Only status, price and the kitchen flag trigger a redraw of an order, so a
                // changed review rating or pin code leaves an existing row as it was. Strings fall
                // to the else branch, because matching identity already means matching text.
                return when {
                    oldItem is IMyOrder && newItem is IMyOrder -> oldItem.orderStatus == newItem.orderStatus && oldItem.price == newItem.price && oldItem.isSentKitchen == newItem.isSentKitchen
                    oldItem is Boolean && newItem is Boolean -> oldItem == newItem
                    else -> true
                }
            }
        }) {

    override fun getItemViewType(position: Int): Int {
        // The Boolean check comes first, and any type other than Boolean or String gets the order
        // layout.
        if (getItem(position) is Boolean) return VIEW_TYPE_LOADER
        if (getItem(position) is String) return VIEW_TYPE_SECTION
        return VIEW_TYPE_ORDER
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        // Each branch checks both the holder type and the item type, so a mismatched pair binds
        // nothing.
        if (holder is SectionVH && item is String) {
            holder.setTitle(item)
        } else if (holder is OrderVH && item is IMyOrder) {
            holder.bind(holder.itemView.context, item, clickListener)
        } else if (holder is LoaderVH && item is Boolean) {
            // The Boolean item itself sets the loader's visibility.
            holder.itemView.setVisible(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_LOADER -> LoaderVH(inflater.inflate(R.layout.item_loader, parent, false))
            VIEW_TYPE_SECTION -> SectionVH(inflater.inflate(R.layout.item_order_section, parent, false))
            else -> OrderVH(inflater.inflate(R.layout.item_order_v2, parent, false))
        }
    }

    class OrderVH(itemView: View) : RecyclerView.ViewHolder(itemView){
        val container: View = itemView.findViewById(R.id.container)
        private val statusImageView: ImageView = itemView.findViewById(R.id.order_status_image)
        private val deliveryTypeView: TextView = itemView.findViewById(R.id.order_delivery_type)
        private val orderInfoView: TextView = itemView.findViewById(R.id.order_info)
        private val orderDateView: TextView = itemView.findViewById(R.id.order_date_time)
        private val orderCostView: TextView = itemView.findViewById(R.id.order_cost)
        private val ratingBar: SimpleRatingBar = itemView.findViewById(R.id.rating_bar)

        fun bind(ctx: Context, order: IMyOrder, listener: (o: IMyOrder) -> Unit) {
            // DESK and TERMINAL origins win over isDelivery, which only chooses between delivery
            // and pickup for the other origins.
            deliveryTypeView.text = when(order.origin) {
                IMyOrder.OrderOrigin.DESK -> ctx.resources.getString(R.string.after_scan_qr)
                IMyOrder.OrderOrigin.TERMINAL -> ctx.resources.getString(R.string.order_bko)
                else ->
                    if (order.isDelivery)
                        ctx.resources.getString(R.string.kingojp_delivery)
                    else
                        ctx.resources.getString(R.string.order_pickup)
            }

            orderDateView.text = DateUtil.formatDateTime(order.createdAt)
            orderCostView.text = ModelUtil.formatPriceText(ctx.resources.getString(R.string.price_rubles, order.price.actualPriceAsString))
            val stringBuilder = StringBuilder()

            // The queue number is prepended only when orderQueue is not null, and the status text
            // from the mapper follows it.
            order.orderQueue?.let {
                stringBuilder.append(String.format(ctx.getString(R.string.order_detail_queue_number), it))
            }

            val statusInfo = OrderStatusMapper.getStatusInfo(ctx.resources, order)
            statusImageView.setImageResource(statusInfo.iconRes)
            orderInfoView.setTextColor(ctx.resources.getColor(statusInfo.colorRes))
            stringBuilder.append(statusInfo.text)

            // Only the three refused statuses count as an error.
            val isOrderError = when (order.orderStatus) {
                OrderStatusType.REFUSED, OrderStatusType.REFUSED_TIMEOUT, OrderStatusType.REFUSED_BY_OPERATOR -> true
                else -> false
            }

            // The pickup pin is appended only when the order is neither a delivery, nor refused,
            // nor offline. For example, a refused pickup order shows no pin.
            if (!(order.isDelivery || isOrderError) && !order.isOffline)
                stringBuilder.append(ctx.resources.getString(R.string.pin_code_for_pickup, order.pinCode))

            // The listener is reset on every bind, so a recycled holder reports the order it
            // currently shows.
            container.setOnClickListener { listener.invoke(order) }

            orderInfoView.text = stringBuilder

            // The rating appears only for orders that are not refused and have a rating above
            // zero. A null or zero rating takes the GONE branch, which also clears a bar left over
            // from a recycled row.
            if (!isOrderError && order.review?.rating != null && order.review?.rating!! > 0) {
                ratingBar.rating = order.review?.rating!!
                ratingBar.visibility = View.VISIBLE
            } else {
                ratingBar.visibility = View.GONE
            }
        }
    }

    class SectionVH(itemView: View) : RecyclerView.ViewHolder(itemView){
        private val titleView: TextView = itemView.findViewById(R.id.section_title)
        fun setTitle(title: String) { titleView.text = title }
    }

    class LoaderVH(itemView: View) : RecyclerView.ViewHolder(itemView)

    // These constants link getItemViewType to onCreateViewHolder.
    companion object {
        const val VIEW_TYPE_ORDER = 0
        const val VIEW_TYPE_SECTION = 1
        const val VIEW_TYPE_LOADER = 2
    }
}
