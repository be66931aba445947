/*
 * Shows modifier items as independent toggle rows: each tap flips the row's check box and reports
 * the new state for that item id to the listener. Items are not grouped. The adapter keeps only
 * the item list, and the click never writes to it, so each bind resets the check box to whatever
 * the model's isChecked holds at that moment.
 */
package ru.welnonix.state_machine.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.welnonix.R
import ru.welnonix.domain.model.common.IId
import ru.welnonix.state_machine.view_dto.ModifierItem

class CouponConstructorSwitchAdapter(
    private val context: Context,
    private val listener: SwitchListener
): RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    companion object {
        private const val TAG = "CouponConstructorSwitchAdapter"
    }

    private val items = ArrayList<ModifierItem>()

    inner class SwitchViewHolder(context: Context, itemView: View): RecyclerView.ViewHolder(itemView) {

        val checkBox = itemView.findViewById<CheckBox>(R.id.checkbox)
        private val title = itemView.findViewById<TextView>(R.id.title)

        fun bind(context: Context, model: ModifierItem) {
            checkBox.isChecked = model.isChecked
            title.text = model.title
            val id = model.id

            // The check box ignores taps, so the row listener is the only way to toggle it, and
            // that listener always notifies.
            checkBox.isClickable = false
            itemView.setOnClickListener {
                // The view's current state sets the direction: a checked box becomes unchecked and
                // sends onItemUnchecked, otherwise it becomes checked and sends onItemChecked.
                if (checkBox.isChecked) {
                    checkBox.isChecked = false
                    listener.onItemUnchecked(id)
                } else {
                    checkBox.isChecked = true
                    listener.onItemChecked(id)
                }
            }
        }

        fun clearTitle() {
            title.text = ""
        }
    }

    interface SwitchListener {
        fun onItemChecked(id: IId)
        fun onItemUnchecked(id: IId)
    }

    private fun getItem(position: Int): ModifierItem {
        return items[position]
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SwitchViewHolder).bind(context, getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        SwitchViewHolder(
            context,
            LayoutInflater.from(parent.context)
                .inflate(R.layout.recycler_item_coupon_constructor_switch, parent, false)
        )

    /**
     * The title is blanked on recycle; bind sets it again before the row is reused.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        (holder as SwitchViewHolder).clearTitle()
    }

    /**
     * Replaces the list and redraws every row; this adapter has no group state to reset.
     */
    fun setData(items: List<ModifierItem>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }
}
