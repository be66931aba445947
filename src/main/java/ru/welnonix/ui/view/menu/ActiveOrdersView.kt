/*
 * A horizontal, snapping carousel of active orders that stays hidden until it receives a non-empty
 * list. setActiveOrders copies the orders into a list the adapter holds by reference, then
 * notifies the adapter. Taps on a card go through the adapter to the listener field. Each card
 * shows the order's status icon, text and colour, plus its queue number and PIN.
 */
package ru.welnonix.ui.view.menu

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper
import kotlinx.android.synthetic.main.view_active_order_list_item.view.*
import kotlinx.android.synthetic.main.view_active_orders.view.*
import ru.welnonix.R
import ru.welnonix.model.api.api_interface.IMyOrder
import ru.welnonix.util.OrderStatusMapper

class ActiveOrdersView(context: Context, attributeSet: AttributeSet?) : FrameLayout(context, attributeSet) {

    /**
     * This exact list instance is handed to the adapter, so updates must change it in place;
     * assigning a new list would leave the adapter showing the old one.
     */
    var orders = ArrayList<IMyOrder>()
    var listener: ((IMyOrder) -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_active_orders, this, true)
        initRecycler()
        visibility = View.GONE
    }

    private fun initRecycler() {
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // The lambda reads listener on every tap, so a listener set after construction still
        // receives clicks.
        recyclerView.adapter = ActiveOrdersAdapter(LayoutInflater.from(context), orders) {
            listener?.invoke(it)
        }
        LinearSnapHelper().attachToRecyclerView(recyclerView)
    }

    fun setActiveOrders(orders: List<IMyOrder>) {
        // An empty list only hides the view; the previous orders stay in the list and in the
        // adapter.
        if (orders.isEmpty()) {
            visibility = View.GONE
            return
        }

        visibility = View.VISIBLE
        this@ActiveOrdersView.orders.clear()
        this@ActiveOrdersView.orders.addAll(orders)
        recyclerView.adapter?.notifyDataSetChanged()
    }

    class ActiveOrdersAdapter(
        private val inflater: LayoutInflater,
        private val items: List<IMyOrder>,
        private val orderClickListener: (IMyOrder) -> Unit,
    ) : RecyclerView.Adapter<ActiveOrderViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActiveOrderViewHolder {
            val view = inflater.inflate(R.layout.view_active_order_list_item, parent, false)
            // Each card takes 60% of the parent's width minus padding on both sides, so width 1000
            // and paddingStart 40 give (1000 - 80) × 0.6 = 552.
            view.layoutParams.width =
                ((parent.measuredWidth - (2 * parent.paddingStart)) * 0.6f).toInt()
            return ActiveOrderViewHolder(view)
        }

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: ActiveOrderViewHolder, position: Int) {
            val order = items[position]
            holder.itemView.setOnClickListener { orderClickListener(order) }
            holder.bind(order)
        }
    }

    class ActiveOrderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(order: IMyOrder) {
            // Queue and PIN are joined with ", PIN " only when both are present: queue 12 and PIN
            // 3456 give "12, PIN 3456", while a null queue gives just "3456".
            var pinAndQueueTextFull = order.orderQueue ?: ""
            if (pinAndQueueTextFull.isNotEmpty() && order.pinCode.isNotEmpty()) {
                pinAndQueueTextFull += ", PIN "
            }
            pinAndQueueTextFull += order.pinCode

            with(OrderStatusMapper.getStatusInfo(itemView.resources, order)) {
                itemView.statusIv.setImageResource(iconRes)
                itemView.statusTv.text = text
                itemView.statusTv.setTextColor(
                    ResourcesCompat.getColor(
                        itemView.resources, colorRes, null
                    )
                )
            }

            itemView.pinQueueTv.text = pinAndQueueTextFull
        }

    }
}
