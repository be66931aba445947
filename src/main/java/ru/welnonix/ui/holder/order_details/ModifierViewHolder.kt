/*
 * Fills one inflated order-subitem row from a modifier. Optional modifiers get a minus-prefixed
 * name in one colour, while all others get a plus-prefixed name in another colour plus a unit
 * price and a quantity. Every row then gets a total price.
 */
package ru.welnonix.ui.holder.order_details

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import ru.welnonix.R
import ru.welnonix.model.api.api_impl.modifier.ModifierGroup
import ru.welnonix.model.api.api_interface.modifier.IModifier
import ru.welnonix.util.ModelUtil

class ModifierViewHolder(val itemView: View, private val layoutInflater: LayoutInflater) {

    fun bind(modifier: IModifier) = with(itemView) {
        // Only the OPTIONAL branch skips setting the price and quantity views.
        if (modifier.commodityGroupType.toOldModifierType() == ModifierGroup.ModifierType.OPTIONAL) {
            findViewById<TextView>(R.id.modifierNameView).text = "- ${modifier.name}"
            findViewById<TextView>(R.id.modifierNameView).setTextColor(itemView.resources.getColor(R.color.clParchment))
        } else {
            findViewById<TextView>(R.id.modifierNameView).text = "+ ${modifier.name}"
            findViewById<TextView>(R.id.modifierNameView).setTextColor(itemView.resources.getColor(R.color.clBarn))
            // Formats the price for a count of 1, giving the unit price.
            findViewById<TextView>(R.id.modifierPriceView).text = ModelUtil.fromHtml(itemView.resources.getString(
                R.string.payment_type_item_price,
                modifier.price.getFormattedActualPriceAsString(1)
            ))
            findViewById<TextView>(R.id.modifierQtyView).text = "x${modifier.count}"
        }

        // Runs for both branches. For a count of 3, this shows the price formatted for 3 units,
        // beside the single-unit price from above.
        findViewById<TextView>(R.id.modifierTotalPriceView).text = ModelUtil.fromHtml(itemView.resources.getString(
            R.string.payment_type_item_price,
            modifier.price.getFormattedActualPriceAsString(modifier.count)
        ))
    }

}
