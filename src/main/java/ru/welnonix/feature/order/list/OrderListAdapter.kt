/*
 * Shows a mixed list of orders, section titles and a single placeholder row in a RecyclerView.
 * Each element's runtime type picks a view type, the view type picks the holder that gets created,
 * and binding happens only when the holder and the item types agree. DiffUtil treats orders with
 * the same id and creation time as the same item, and redraws them only when their status, price
 * or kitchen flag changes. Order rows show an origin label, the creation date, a price, a status
 * icon and status text, and pass debounced taps to the constructor's listener.
 */
package ru.welnonix.feature.order.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.LabelBinding
import app.ui.binding.ListRowBinding
import app.ui.binding.RootFrameBinding
import orderstatus.StatusMapper
import ru.welnonix.R
import ru.welnonix.model.api.api_impl.GeneralPrice
import ru.welnonix.domain.model.order.IMyOrder
import ru.welnonix.model.api.api_interface.OrderStatusType
import ru.welnonix.util.ClickDebouncer
import ru.welnonix.util.DateFormatter
import ru.welnonix.util.ModelUtil
import ru.welnonix.util.extension.visibleOrInvisible

/**
 * Items are typed as Any. A Boolean is the placeholder row, a String is a section title, and
 * anything else is treated as an order.
 */
class OrderListAdapter(
    private val onOrderClickListener: (IMyOrder) -> Unit
) : ListAdapter<Any, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    override fun getItemViewType(position: Int): Int {
        // Any item that is neither a Boolean nor a String gets the order view type. If such an
        // item is not an IMyOrder, it still gets an OrderVH, but onBindViewHolder binds nothing to
        // it.
        return when (getItem(position)) {
            is Boolean -> VIEW_TYPE_ALWAYS_VISIBLE_ELEMENT
            is String -> VIEW_TYPE_TITLE
            else -> VIEW_TYPE_ORDER
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        when {
            holder is TitleVH && item is String -> holder.bindTitle(item)
            holder is OrderVH && item is IMyOrder -> holder.bind(item, onOrderClickListener)
            // The Boolean value itself is passed to visibleOrInvisible for the placeholder view.
            holder is BooleanVH && item is Boolean -> holder.itemView.visibleOrInvisible(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            // attachToParent is false because RecyclerView attaches the item view itself.
            VIEW_TYPE_TITLE  -> TitleVH(LabelBinding.inflate(inflater, parent, false))
            VIEW_TYPE_ALWAYS_VISIBLE_ELEMENT  -> BooleanVH(RootFrameBinding.inflate(inflater, parent, false))
            else -> OrderVH(ListRowBinding.inflate(inflater, parent, false))
        }
    }

    companion object {
        private const val VIEW_TYPE_ORDER = 0
        private const val VIEW_TYPE_TITLE = 1
        private const val VIEW_TYPE_ALWAYS_VISIBLE_ELEMENT = 2

        private const val SBP_TYPE = "sbp"

        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Any>() {
            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
                // The class check comes first, so a title never matches an order. Two orders with
                // the same id but a different createdAt count as different items, so DiffUtil
                // removes one row and inserts another instead of changing it.
                return oldItem.javaClass == newItem.javaClass && when (newItem) {
                    is String -> oldItem == newItem
                    // There is only one visibility item, so any two of them are the same item
                    is Boolean -> true
                    is IMyOrder -> {
                        // This check lets the compiler smart-cast oldItem to IMyOrder so its
                        // fields can be read.
                        if (oldItem !is IMyOrder) return false
                        newItem.id == oldItem.id
                                && newItem.createdAt == oldItem.createdAt
                    }
                    else -> false
                }
            }

            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
                return when {
                    // Only these three fields are compared. Changes to origin, queue or
                    // paymentCallback alone do not rebind an order row that keeps its identity.
                    oldItem is IMyOrder && newItem is IMyOrder ->
                        oldItem.orderStatus == newItem.orderStatus
                                && oldItem.price == newItem.price
                                && oldItem.isSentKitchen == newItem.isSentKitchen
                    oldItem is Boolean && newItem is Boolean -> newItem == oldItem
                    else -> true
                }
            }
        }
    }

    class BooleanVH(binding: RootFrameBinding) : RecyclerView.ViewHolder(binding.root)

    class TitleVH(
        private val binding: LabelBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bindTitle(title: String) {
            binding.textView.text = title
        }
    }

    class OrderVH(val binding: ListRowBinding) : RecyclerView.ViewHolder(binding.root) {
        private var order: IMyOrder? = null

        private fun createOrderInfoText(order: IMyOrder, text: String) =
            StringBuilder().apply {
                // The queue prefix appears only when orderQueue is non-null. With a null queue,
                // the result is just the status text.
                order.orderQueue?.let {
                    val template = itemView.resources.getString(R.string.my_order_queue)
                    append(String.format(template, it))
                }
                append(text)
            }

        /**
         * Any of these three statuses turns the description text burger-coloured. All other
         * statuses use blue_dark.
         */
        private fun isRefused(order: IMyOrder): Boolean =
            when (order.orderStatus) {
                OrderStatusType.REFUSED, OrderStatusType.REFUSED_TIMEOUT, OrderStatusType.REFUSED_BY_OPERATOR -> true
                else -> false
            }

        fun bind(order: IMyOrder, listener: (IMyOrder) -> Unit) {
            this.order = order

            binding.priceText.text = itemView.resources.getString(
                when {
                    // The origin checks come before isDelivery, so a DESK or TERMINAL order always
                    // gets its origin label, whatever its delivery flag says.
                    order.origin === IMyOrder.OrderOrigin.DESK -> R.string.my_order_card_desk_type_label
                    order.origin === IMyOrder.OrderOrigin.TERMINAL -> R.string.my_order_card_terminal_type_label
                    order.isDelivery -> R.string.my_order_card_delivery_type_label
                    else -> R.string.my_order_card_self_type_label
                }
            )

            DateFormatter.format(order.createdAt, "dd.MM.yyyy HH:mm")
            binding.subtitleText.text = DateFormatter.format(order.createdAt, "dd.MM.yyyy HH:mm")

            // The SBP cancel-payment amount, when present, is shown instead of the order price
            val paymentCallback = order.paymentCallback
                ?.firstOrNull { it.typeAsStringForCancelPayment == SBP_TYPE }

            // The first callback whose type is "sbp" supplies the price, wrapped in GeneralPrice.
            // If the callback list is null, empty or has no match, the order's own price is used.
            val price =
                paymentCallback?.let { GeneralPrice(it.priceForCancelPayment).actualPriceAsString }
                    ?: order.price.actualPriceAsString

            // The price string gets thousands separators before it is put into the card template.
            binding.titleText.text = itemView.resources?.getString(
                R.string.my_order_card_price,
                ModelUtil.getThousandsSeparatedString(price)
            )

            // StatusMapper supplies both the icon and the status text shown below.
            val statusInfo = StatusMapper.map(itemView.resources, order)

            binding.iconImage.setImageResource(statusInfo.iconRes)

            val textColorRes = if (isRefused(order)) R.color.burger else null

            val textColor = itemView.resources.getColor(textColorRes ?: R.color.blue_dark)

            val afterPaymentMessage = statusInfo.text

            binding.descriptionText.setTextColor(textColor)
            // The listener is set again on every bind and captures the order bound now, so a
            // recycled holder reports its current order.
            ClickDebouncer.addDebouncedClickListener({ listener(order) }, binding.container)
            binding.descriptionText.text = createOrderInfoText(order, afterPaymentMessage)
        }
    }
}
