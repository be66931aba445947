/*
 * Holds the dish's modifiers in items and their groups in mModifierGroups of
 * OtherModifierBaseAdapter. Taps change the IModifier objects in place, then redraw the row
 * through updateModifier and tell the listener, so the listener sees the new count. canIncrease
 * combines the modifier's own maxCount with the base class's canAddModifierByGroupLimit for its
 * parent group. setData and notifyModifierChanged only delegate to setModifiers and
 * updateModifier.
 */
package ru.welnonix.ui.adapter.modifiers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.welnonix.R
import ru.welnonix.model.api.api_interface.ImageSizeType
import ru.welnonix.model.api.api_interface.modifier.IModifier
import ru.welnonix.model.api.api_interface.modifier.IModifierGroup
import ru.welnonix.util.ModelUtil
import ru.welnonix.util.images.LoadImageUtil

/**
 * Extra modifiers of a dish (sauces, toppings) as cards with a counter. A tap on a card not yet
 * taken adds one; plus and minus change the count within the modifier's max count and its group's
 * limit. Taking or dropping a modifier is reported as a click, other count changes as a count
 * change.
 */
class OtherModifierAdapter(private val listener: Listener) : OtherModifierBaseAdapter() {

    interface Listener {
        fun onOtherModifierClicked(modifier: IModifier, scrollToBottom: Boolean)

        fun onOtherModifierCountChanged(modifier: IModifier)
    }

    val items = ArrayList<IModifier>()

    fun setModifiers(modifiers: List<IModifier>?, groups: List<IModifierGroup>?) {
        items.clear()
        modifiers?.let(items::addAll)
        // Null groups become an empty list, so the base class gets a list rather than null from
        // here.
        mModifierGroups = groups ?: emptyList()
        notifyDataSetChanged()
    }

    fun setData(modifiers: List<IModifier>?, groups: List<IModifierGroup>?) = setModifiers(modifiers, groups)

    fun updateModifier(modifier: IModifier) {
        // Matches by identity or by id, so another instance with the same id still finds its row.
        // With no match nothing is redrawn.
        val index = items.indexOfFirst { it === modifier || it.id == modifier.id }
        if (index >= 0) notifyItemChanged(index)
    }

    fun notifyModifierChanged(modifier: IModifier) = updateModifier(modifier)

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ModifierViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_other_modifier, parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ModifierViewHolder).bind(items[position])
    }

    /**
     * A maxCount of zero or less means the modifier has no limit of its own. For example, maxCount
     * 3 with count 3 is blocked, while count 2 may still grow if the group limit allows it.
     */
    private fun canIncrease(modifier: IModifier): Boolean =
        (modifier.maxCount <= 0 || modifier.count < modifier.maxCount) && canAddModifierByGroupLimit(getParentGroup(modifier))

    inner class ModifierViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(modifier: IModifier) {
            itemView.findViewById<TextView>(R.id.otherModifierName).text = modifier.name
            itemView.findViewById<TextView>(R.id.otherModifierPrice).text = itemView.context.getString(
                R.string.rubles, ModelUtil.formatPrice(modifier.price?.actualPriceAsString)
            )
            itemView.findViewById<TextView>(R.id.otherModifierCount).text = modifier.count.toString()
            // A card with a count above zero is drawn as selected.
            itemView.isSelected = modifier.count > 0
            // Unavailable cards are half transparent. They ignore the card tap and plus, but minus
            // still works on them.
            itemView.alpha = if (modifier.isAvailable) 1f else UNAVAILABLE_ALPHA
            LoadImageUtil.builder(itemView.context)
                .load(modifier.getImageUrl(ImageSizeType.MEDIUM_SIZE))
                .setDefaultPlaceholder()
                .into(itemView.findViewById<ImageView>(R.id.otherModifierImage))

            itemView.setOnClickListener {
                // The card tap only takes a modifier from zero to one. A card already taken
                // ignores it, so higher counts change only through plus and minus.
                if (modifier.isAvailable && modifier.count == 0 && canIncrease(modifier)) {
                    modifier.count = 1
                    updateModifier(modifier)
                    listener.onOtherModifierClicked(modifier, true)
                }
            }
            itemView.findViewById<View>(R.id.otherModifierPlus).setOnClickListener {
                if (!modifier.isAvailable || !canIncrease(modifier)) return@setOnClickListener
                modifier.count = modifier.count + 1
                updateModifier(modifier)
                // Going from 0 to 1 is reported as taking the modifier, with scrolling to the
                // bottom. Any higher count is a count change; for example, 2 to 3 calls
                // onOtherModifierCountChanged.
                if (modifier.count == 1) listener.onOtherModifierClicked(modifier, true)
                else listener.onOtherModifierCountChanged(modifier)
            }
            itemView.findViewById<View>(R.id.otherModifierMinus).setOnClickListener {
                // Minus never goes below zero and is not blocked for unavailable modifiers, so a
                // modifier already taken can still be dropped.
                if (modifier.count == 0) return@setOnClickListener
                modifier.count = modifier.count - 1
                updateModifier(modifier)
                // Reaching zero is reported as a click with scrollToBottom false; 3 to 2 is only a
                // count change.
                if (modifier.count == 0) listener.onOtherModifierClicked(modifier, false)
                else listener.onOtherModifierCountChanged(modifier)
            }
        }
    }

    private companion object {
        const val UNAVAILABLE_ALPHA = 0.5f
    }
}
