package ru.welnonix.ui.adapter.modifiers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.welnonix.R
import ru.welnonix.model.api.api_impl.GeneralPrice
import ru.welnonix.model.api.api_interface.IPrice
import ru.welnonix.model.api.api_interface.modifier.IModifier
import ru.welnonix.model.api.api_interface.modifier.IModifierGroup

/**
 * The extra modifiers taken so far, as small chips with their count; the cross drops one. Its
 * items are the EXTRA modifiers that go into the basket, and their sum is the modifiers' price.
 */
class SelectedModifierAdapter(private val listener: Listener) : RecyclerView.Adapter<SelectedModifierAdapter.SelectedViewHolder>() {

    interface Listener {
        fun onOtherModifierCountChanged(modifier: IModifier)
    }

    val items = ArrayList<IModifier>()

    /**
     * Groups of the extra modifiers; kept for the hosts that read them back.
     */
    var groups: List<IModifierGroup> = emptyList()

    fun setModifierGroups(groups: List<IModifierGroup>?) {
        this.groups = groups ?: emptyList()
    }

    /**
     * Adds a modifier that got a count, drops one whose count went to 0, refreshes it otherwise.
     */
    fun updateSelectedModifier(modifier: IModifier) {
        val index = items.indexOfFirst { it === modifier || it.id == modifier.id }
        when {
            modifier.count <= 0 && index >= 0 -> {
                items.removeAt(index)
                notifyItemRemoved(index)
            }
            modifier.count > 0 && index < 0 -> {
                items.add(modifier)
                notifyItemInserted(items.size - 1)
            }
            index >= 0 -> notifyItemChanged(index)
        }
    }

    fun toggleModifier(modifier: IModifier) = updateSelectedModifier(modifier)

    /**
     * Price of all taken modifiers: unit price times count, summed.
     */
    fun getModifiersPrice(): IPrice =
        GeneralPrice(items.sumOf { (it.price?.actualPriceAsLong ?: 0L) * it.count })

    fun getModifierPrice(): IPrice = getModifiersPrice()

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectedViewHolder =
        SelectedViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_selected_modifier, parent, false))

    override fun onBindViewHolder(holder: SelectedViewHolder, position: Int) {
        holder.bind(items[position])
    }

    inner class SelectedViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(modifier: IModifier) {
            itemView.findViewById<TextView>(R.id.selectedModifierName).text = modifier.name
            itemView.findViewById<TextView>(R.id.selectedModifierCount).apply {
                text = "x${modifier.count}"
                visibility = if (modifier.count > 1) View.VISIBLE else View.GONE
            }
            itemView.findViewById<View>(R.id.selectedModifierRemove).setOnClickListener {
                modifier.count = modifier.count - 1
                updateSelectedModifier(modifier)
                listener.onOtherModifierCountChanged(modifier)
            }
        }
    }
}
