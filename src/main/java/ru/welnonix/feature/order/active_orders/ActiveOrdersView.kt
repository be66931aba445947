/*
 * A horizontal list of active orders that snaps to its items and stays hidden until a non-empty
 * list arrives. setActiveOrders copies orders into the orders list, which the adapter holds by
 * reference, then has the adapter redraw. Each row shows a status icon and text from the status
 * mapper plus the order queue, and a tap goes to listener.
 */
package ru.welnonix.feature.order.active_orders

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper
import app.ui.binding.IconRowBinding
import app.ui.binding.RecyclerContainerBinding
import ru.welnonix.R
import ru.welnonix.domain.model.order.IMyOrder
import orderstatus.StatusMapper as OrderStatusMapper

@StabilityInferred(parameters = 0)
class ActiveOrdersView : FrameLayout {

    private val binding: RecyclerContainerBinding = RecyclerContainerBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The adapter holds this same list instance, so changes must be made in place; assigning a new
     * list would leave the adapter showing the old one.
     */
    var orders = ArrayList<IMyOrder>()

    /**
     * While null, taps on rows are dropped.
     */
    var listener: ((IMyOrder) -> Unit)? = null

    /**
     * This is the only constructor, and it takes attributes, so the view is built from layout XML;
     * it starts hidden.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setupRecyclerView()
        visibility = View.GONE
    }

    private fun setupRecyclerView() {
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = OrdersAdapter(LayoutInflater.from(context), orders) { order ->
            listener?.invoke(order)
        }

        // Snap the horizontal list to its items
        LinearSnapHelper().attachToRecyclerView(binding.recyclerView)
    }

    fun setActiveOrders(orders: List<IMyOrder>) {
        // An empty list only hides the view; the previous orders stay in the list.
        if (orders.isEmpty()) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
            this.orders.clear()
            this.orders.addAll(orders)
            binding.recyclerView.adapter?.notifyDataSetChanged()
        }
    }

    class OrdersAdapter(
        private val inflater: LayoutInflater,
        private val items: List<IMyOrder>,
        private val orderClickListener: (IMyOrder) -> Unit
    ) : RecyclerView.Adapter<ItemViewHolder>() {

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            val order = items[position]
            // The click listener is set again on every bind, so a recycled row reports the order
            // at its current position.
            holder.itemView.setOnClickListener { orderClickListener.invoke(order) }
            holder.bind(order)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            val itemView = inflater.inflate(R.layout.item_active_order, parent, false)
            return ItemViewHolder(itemView)
        }

        override fun getItemCount(): Int {
            return items.size
        }
    }

    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val binding = IconRowBinding.bind(itemView)

        fun bind(order: IMyOrder) {
            val orderStatus = OrderStatusMapper.map(itemView.resources, order)
            binding.iconImage.setImageResource(orderStatus.iconRes)
            binding.valueText.text = orderStatus.text
            // A null orderQueue shows as empty text.
            binding.titleText.text = order.orderQueue.orEmpty()
        }
    }
}
