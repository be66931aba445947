/*
 * Shows modifier items as tappable rows with check boxes, where each groupId allows at most one
 * checked item and that item may also be unchecked. The adapter keeps the items and a map from
 * group to the currently checked check box and its id. bind fills that map from the model's
 * isChecked, and the row click handler updates it. On a switch, the click handler reports
 * onItemUnchecked for the old id before onItemChecked for the new one. setData replaces the items
 * and empties the map so that the next bind rebuilds it.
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

class CouponConstructorOptionalSwitchAdapter(
    private val context: Context,
    private val listener: OptionalSwitchListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    companion object {
        private const val TAG = "CouponConstructorOptionalSwitchAdapter"
    }

    private val items = ArrayList<ModifierItem>()
    /**
     * For each group, this holds the check box view last checked and the item id it was checked
     * for; the view may since have been rebound to another item.
     */
    private val previousChecked = HashMap<IId, Pair<CheckBox, IId>>()

    inner class OptionalSwitchViewHolder(
        context: Context,
        itemView: View
    ): RecyclerView.ViewHolder(itemView) {

        val checkBox = itemView.findViewById<CheckBox>(R.id.checkbox)
        private val title = itemView.findViewById<TextView>(R.id.title)

        fun bind(context: Context, model: ModifierItem) {
            checkBox.isChecked = model.isChecked
            // The tag records which item this reused view now shows, so the click handler can tell
            // whether a stored view still belongs to its item.
            checkBox.tag = model.id

            if (model.isChecked) {
                previousChecked[model.groupId] = Pair.create(checkBox, model.id)
            }

            title.text = model.title

            val id = model.id
            val groupId = model.groupId

            // Only the row reacts to taps, so every state change goes through the handler below
            // and reaches the listener.
            checkBox.isClickable = false
            itemView.setOnClickListener {
                // "Если выбранная модификация не чекнута, чекаем ее, иначе разчекаем"
                if (!checkBox.isChecked) {
                    checkBox.isChecked = true

                    if (previousChecked[groupId] != null) {
                        val previous = previousChecked[groupId]!!
                        // The old view is unchecked only if it still shows the old item; if it was
                        // rebound to another row, that row's state is left alone. The listener
                        // hears about the old id either way.
                        if (previous.first.tag == previous.second) {
                            previous.first.isChecked = false
                        }
                        listener.onItemUnchecked(previous.second)
                    }
                    previousChecked[groupId] = Pair.create(checkBox, id)

                    listener.onItemChecked(id)
                } else {
                    // Tapping the checked item clears its group entry, so the group can end up
                    // with nothing checked.
                    checkBox.isChecked = false
                    previousChecked.remove(groupId)

                    listener.onItemUnchecked(id)
                }
            }
        }

        fun clearTitle() {
            title.text = ""
        }
    }

    interface OptionalSwitchListener {
        fun onItemChecked(id: IId)
        fun onItemUnchecked(id: IId)
    }

    private fun getItem(position: Int): ModifierItem {
        return items[position]
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as OptionalSwitchViewHolder).bind(context, getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        OptionalSwitchViewHolder(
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
        (holder as OptionalSwitchViewHolder).clearTitle()
    }

    fun setData(items: List<ModifierItem>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
        // Binding runs in a later layout pass, so bind refills this map from the new items'
        // isChecked.
        previousChecked.clear()
    }
}
