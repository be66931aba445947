/*
 * Binds one dish of an expanded basket or order entry. It can show the dish name and count, then
 * adds one inflated sub-row per child dish into modifierContainer. bind is the entry point and
 * calls addModifier for every child, non-optional types first and optional types after them. Each
 * sub-row is styled by the child's type as mapped through toOldModifierType, and it is dimmed when
 * the child is unavailable.
 */
package ru.welnonix.ui.holder.basket_three_step

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import ru.welnonix.R
import ru.welnonix.extension.setVisible
import ru.welnonix.model.api.api_impl.GeneralPrice
import ru.welnonix.model.api.api_impl.modifier.ModifierGroup
import ru.welnonix.refactor.tmp.repository.wrapper.BasketDishDTO
import ru.welnonix.util.ModelUtil

class ExpandableItemViewHolder(
    val itemView: View,
    private val layoutInflater: LayoutInflater
) {

    /**
     * Builds one sub-row for a child dish and appends it to the end of modifierContainer, so rows
     * appear in the order bind calls this method.
     */
    private fun addModifier(modifier: BasketDishDTO) {
        // The container is passed only so the row's layout params can be resolved; attachToRoot is
        // false because the row is added explicitly after it is filled in.
        val antiAppearingView =  layoutInflater.inflate(
            R.layout.item_pa_order_suboption,
            itemView.findViewById(R.id.modifierContainer),
            false)
        val modifierPlusMinus: TextView = antiAppearingView.findViewById(R.id.modifierPlusMinus)
        val modifierType = modifier.type.toOldModifierType()
        // MANDATORY, OTHER and OPTIONAL_GROUP children show as additions with "+", unit price,
        // count and total. OPTIONAL children show as removals with "−" and muted colours and set
        // no price fields. Any other type only gets its name and availability.
        when (modifierType) {
            ModifierGroup.ModifierType.MANDATORY,
            ModifierGroup.ModifierType.OTHER,
            ModifierGroup.ModifierType.OPTIONAL_GROUP -> {
                modifierPlusMinus.text = "+"

                modifierPlusMinus.setTextColor(ContextCompat.getColor(modifierPlusMinus.context, R.color.bk_text_grey))
                antiAppearingView.findViewById<TextView>(R.id.modifierName).setTextColor(ContextCompat.getColor(antiAppearingView.context, R.color.bk_gray_darkest))
                antiAppearingView.findViewById<TextView>(R.id.modifierPrice).text =
                    itemView.context.getString(R.string.pa_sum_entry, ModelUtil.formatPrice(modifier.price.actualPriceAsString))

                val modifierCount = antiAppearingView.findViewById<TextView>(R.id.modifierCount)
                modifierCount.text = "x " + modifier.count

                val modifierTotalPrice =  antiAppearingView.findViewById<TextView>(R.id.modifierTotalPrice)
                // The total is the unit price multiplied by the count in the long representation,
                // then wrapped and formatted again. For example, actualPriceAsLong 1500 with count
                // 3 gives GeneralPrice(4500).
                modifierTotalPrice.text =
                    itemView.context.getString(
                        R.string.pa_sum_entry,
                        ModelUtil.formatPrice(GeneralPrice(modifier.price.actualPriceAsLong * modifier.count).actualPriceAsString)
                    )

            }
            ModifierGroup.ModifierType.OPTIONAL -> {
                modifierPlusMinus.text = "−"
                modifierPlusMinus.setTextColor(ContextCompat.getColor(modifierPlusMinus.context, R.color.bk_text_second))

                antiAppearingView.findViewById<TextView>(R.id.modifierName).setTextColor(ContextCompat.getColor(antiAppearingView.context, R.color.bk_text_second))
            }
            else -> {}
        }
        val modifierName: TextView = antiAppearingView.findViewById(R.id.modifierName)
        modifierName.text = modifier.name
        // An unavailable child stays listed but at half opacity, and the modifierAbsent label is
        // shown next to it.
        val hasModifier = modifier.isAvailable
        val modifierLayout: LinearLayout = antiAppearingView.findViewById(R.id.modifierLayout)
        modifierLayout.alpha = if (hasModifier) 1f else 0.5f
        setVisible(antiAppearingView.findViewById(R.id.modifierAbsent), !hasModifier)
        itemView.findViewById<LinearLayout>(R.id.modifierContainer).addView(antiAppearingView)
    }

    /**
     * When shouldShowName is false, both the name and the count are hidden and only the modifier
     * rows can appear.
     */
    fun bind(dish: BasketDishDTO, shouldShowName: Boolean) {
        with(itemView) {
            if (shouldShowName) {
                val count = "x " + dish.count
                findViewById<TextView>(R.id.subGoodName).apply {
                    text = dish.name
                }
                findViewById<TextView>(R.id.itemCount).apply {
                    text = count
                }

                findViewById<TextView>(R.id.subGoodName).visibility = View.VISIBLE
                // The count is shown only for more than one unit, so a count of 1 leaves no "x 1"
                // label.
                findViewById<TextView>(R.id.itemCount).visibility = if (dish.count > 1) View.VISIBLE else View.GONE
            } else {
                findViewById<TextView>(R.id.subGoodName).visibility = View.GONE
                findViewById<TextView>(R.id.itemCount).visibility = View.GONE
            }
            // childDishes may be null. Both null and empty collapse the container.
            if (dish.childDishes?.isNotEmpty() == true) {
                // Non-optional modifiers are listed first, optional ones after them
                dish.childDishes!!.groupBy { modifier ->
                    modifier.type.toOldModifierType() == ModifierGroup.ModifierType.OPTIONAL
                }.also { modifiersMap ->
                    modifiersMap[false]?.forEach { modifier -> addModifier(modifier) }
                    // groupBy keeps the original order within each group, so optional modifiers
                    // keep their relative order.
                    modifiersMap[true]?.forEach { modifier -> addModifier(modifier) }
                }
            } else {
                findViewById<LinearLayout>(R.id.modifierContainer).visibility = View.GONE
            }
        }
    }
}
