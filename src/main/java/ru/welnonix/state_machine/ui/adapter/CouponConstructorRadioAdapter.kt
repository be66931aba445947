/*
 * Shows modifier items as rows that act like radio buttons within each groupId. Tapping an
 * unchecked row checks it and unchecks the group's previously checked item. Tapping the checked
 * row does nothing, so a group that has a selection never goes back to none through this list.
 * Selection is tracked with a group map and a tag check, and the listener hears onItemUnchecked
 * for the old id before onItemChecked for the new one.
 */
package ru.welnonix.state_machine.ui.adapter

import android.content.Context
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.welnonix.R
import ru.welnonix.domain.model.common.IId
import ru.welnonix.state_machine.view_dto.ModifierItem

class CouponConstructorRadioAdapter(
    private val context: Context,
    private val listener: RadioListener
): RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    companion object {
        private const val TAG = "CouponConstructorRadioAdapter"
    }

    private val items = ArrayList<ModifierItem>()
    /**
     * Maps each groupId to the check box last checked in that group and the item id it was checked
     * for.
     */
    private val previousChecked = HashMap<IId, Pair<CheckBox, IId>>()

    inner class RadioViewHolder(
        context: Context,
        itemView: View
    ): RecyclerView.ViewHolder(itemView) {

        val checkBox = itemView.findViewById<CheckBox>(R.id.checkbox)
        private val title = itemView.findViewById<TextView>(R.id.title)

        fun bind(context: Context, model: ModifierItem) {
            checkBox.isChecked = model.isChecked
            checkBox.tag = model.id

            if (model.isChecked) {
                // Only checked models register here, so a group with nothing checked has no entry
                // and its first tap sends no uncheck.
                previousChecked[model.groupId] = Pair.create(checkBox, model.id)
            }

            title.text = model.title

            val id = model.id
            val groupId = model.groupId

            checkBox.isClickable = false
            itemView.setOnClickListener {
                // "Если выбранная модификация не чекнута, чекаем ее"
                if (!checkBox.isChecked) {
                    checkBox.isChecked = true

                    if (previousChecked[groupId] != null) {
                        val previous = previousChecked[groupId]!!
                        // Example: item A is checked and its view is then reused to show item B,
                        // so its tag becomes B. Tapping C leaves that view alone but still reports
                        // A as unchecked.
                        if (previous.first.tag == previous.second) {
                            previous.first.isChecked = false
                        }
                        listener.onItemUnchecked(previous.second)
                    }
                    previousChecked[groupId] = Pair.create(checkBox, id)

                    listener.onItemChecked(id)
                }
            }
        }

        fun clearTitle() {
            title.text = ""
        }
    }

    interface RadioListener {
        fun onItemChecked(id: IId)
        fun onItemUnchecked(id: IId)
    }

    private fun getItem(position: Int): ModifierItem {
        return items[position]
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as RadioViewHolder).bind(context, getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        RadioViewHolder(
            context,
            LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.recycler_item_coupon_constructor_optional_switch,
                    parent,
                    false
                )
        )

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        (holder as RadioViewHolder).clearTitle()
    }

    fun setData(items: List<ModifierItem>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
        // The map is cleared because its entries point at views holding the old data; bind
        // rebuilds it.
        previousChecked.clear()
    }
}
