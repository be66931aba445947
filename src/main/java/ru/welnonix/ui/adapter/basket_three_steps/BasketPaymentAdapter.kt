/*
 * Shows a list of payment options and marks one of them as selected. The host fills the rows with
 * setData and registers a tap callback with setOnClickListener. It marks the chosen option with
 * selectItem. A tap reports the row's option id through the callback and does not change the
 * selection by itself. The selection is a single id, and each bound row compares its option's id
 * with it to show or hide the check mark.
 */
package ru.welnonix.ui.adapter.basket_three_steps

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import ru.welnonix.R

class BasketPaymentAdapter : RecyclerView.Adapter<BasketPaymentAdapter.PaymentViewHolder>() {

    private val arrayData = mutableListOf<PaymentOption>()

    /**
     * Must be set before any row is tapped, since a tap reads this lateinit callback.
     */
    private lateinit var _listener: ((itemId: Int) -> Unit)
    private lateinit var context: Context

    /**
     * Id of the selected option. It starts at 0, so an option whose itemId is 0 shows as checked
     * until selectItem picks another.
     */
    private var defItemId = 0

    override fun getItemCount(): Int = arrayData.size

    fun selectItem(itemId: Int) {
        // Every row is rebound because the old and the new selected rows both need to redraw. For
        // example, selectItem(3) hides the check on the previous row and shows it on the row whose
        // itemId is 3.
        defItemId = itemId
        notifyDataSetChanged()
    }

    fun setData(data: List<PaymentOption>) {
        arrayData.clear()
        arrayData.addAll(data)
    }

    fun setOnClickListener(listener: ((itemId: Int) -> Unit)) {
        this._listener = listener
    }

    override fun onBindViewHolder(holder: PaymentViewHolder, position: Int) {
        val item = arrayData[position]
        holder.bind(item.text, ContextCompat.getDrawable(context, item.imageId)!!, item.itemId)
        holder.updateCheckedState(item.itemId == defItemId)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentViewHolder {
        context = parent.context
        val layoutInflater = LayoutInflater.from(context)
        val view = layoutInflater.inflate(R.layout.item_basket_three_steps_payment, parent, false)
        return PaymentViewHolder(view)
    }

    inner class PaymentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Reset on each bind, so a recycled view reports the option it shows now.
         */
        private var itemId: Int = 0

        init {
            itemView.setOnClickListener {
                _listener.invoke(itemId)
            }
        }

        fun bind(text: String, imageCard: Drawable, itemId: Int) {
            itemView.findViewById<TextView>(R.id.text_payment).apply {
                this.text = text
            }

            itemView.findViewById<ImageView>(R.id.image_payment).apply {
                setImageDrawable(imageCard)
            }

            this.itemId = itemId
        }

        fun updateCheckedState(checked: Boolean) {
            itemView.findViewById<ImageView>(R.id.checked_state).apply {
                visibility = if (checked) View.VISIBLE else View.GONE
            }

            itemView.findViewById<View>(R.id.item_background).apply {
                isSelected = checked
            }
        }
    }

    class PaymentOption(val text: String, val imageId: Int, val itemId: Int)
}
