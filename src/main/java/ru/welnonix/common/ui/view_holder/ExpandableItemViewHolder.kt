/*
 * Renders one cart dish into a two-row layout. The first row holds the name and count, and the
 * second row gets one inflated view per child dish. bind fills the first row, then passes each
 * child to addModifier, which inflates an item, styles it by modifier type and appends it to
 * secondRow. bind only adds views and hides rows, and never restores them.
 */
package ru.welnonix.common.ui.view_holder

import android.view.LayoutInflater
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.view.isVisible
import app.ui.binding.LinearRowsBinding
import ru.welnonix.databinding.ItemCartDishModifierBinding as ShimmerInfoBinding
import cart.CartDishUi
import ru.welnonix.R
import ru.welnonix.model.api.api_impl.modifier.ModifierGroup
import ru.welnonix.util.ModelUtil

@StabilityInferred(parameters = 0)
class ExpandableItemViewHolder(
    val itemView: View,
    private val layoutInflater: LayoutInflater,
    private val unavailable: Boolean = false,
) {

    val binding = LinearRowsBinding.bind(itemView)

    private fun addModifier(modifier: CartDishUi, isPriceLoading: Boolean) {
        // The item is inflated with attachToRoot set to false. It is attached at the end of the
        // method, after its text, icon and alpha are set.
        val modifierBinding = ShimmerInfoBinding.inflate(
            layoutInflater,
            binding.secondRow,
            false
        )
        val type = modifier.type.toOldModifierType()
        when (type) {
            // OPTIONAL children show only the indent icon and the name, with all price views gone.
            ModifierGroup.ModifierType.OPTIONAL -> {
                modifierBinding.subtitleText.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_indent,
                    0,
                    0,
                    0,
                )
                modifierBinding.dishModifierPriceShimmer.visibility = View.GONE
                modifierBinding.dishModifierPriceTv.visibility = View.GONE
                modifierBinding.dishModifierCountTv.visibility = View.GONE
                modifierBinding.dishModifierTotalPriceTv.visibility = View.GONE
            }
            // These types show the unit price, the count (count 2 gives "x 2") and the total from
            // displayPrice. Any other type gets no icon and keeps the layout's default price
            // views.
            ModifierGroup.ModifierType.OTHER,
            ModifierGroup.ModifierType.OPTIONAL_GROUP,
            ModifierGroup.ModifierType.MANDATORY -> {
                modifierBinding.subtitleText.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_bullet,
                    0,
                    0,
                    0,
                )
                modifierBinding.dishModifierPriceTv.text = modifierBinding.root.context.getString(
                    R.string.for_price,
                    ModelUtil.getThousandsSeparatedString(modifier.price?.actualPriceAsString)
                )
                modifierBinding.dishModifierCountTv.text = "x ${modifier.count}"

                modifierBinding.dishModifierTotalPriceTv.text = modifierBinding.root.context.getString(
                    R.string.for_price,
                    ModelUtil.getThousandsSeparatedString(modifier.displayPrice?.actualPriceAsString)
                )

                // While prices load, the total is swapped for its shimmer. The unit price and
                // count stay visible either way.
                modifierBinding.dishModifierTotalPriceTv.isVisible = !isPriceLoading
                modifierBinding.dishModifierPriceShimmer.isVisible = isPriceLoading
            }
            else -> {}
        }

        modifierBinding.subtitleText.text = modifier.name
        // Each child is dimmed from its own isAvailable flag, independent of the holder-level
        // unavailable flag.
        modifierBinding.container.alpha = if (modifier.isAvailable) 1.0f else UNAVAILABLE_ITEM_ALPHA
        binding.secondRow.addView(modifierBinding.root)
    }

    fun bind(
        dish: CartDishUi,
        shouldShowName: Boolean,
        isLastSubItem: Boolean,
        isPriceLoading: Boolean
    ) {
        if (shouldShowName) {
            val textCount = "x ${dish.count}"
            binding.secondText.text = dish.name
            binding.firstText.text = textCount

            binding.secondText.visibility = View.VISIBLE
            // The count label shows only above 1: count 1 is hidden, count 3 shows "x 3".
            binding.firstText.visibility = if (dish.count > 1) View.VISIBLE else View.GONE
            // Only the first row is dimmed, and alpha is never set back to 1 here.
            if (unavailable) binding.firstRow.alpha = UNAVAILABLE_ITEM_ALPHA
        } else {
            binding.firstRow.visibility = View.GONE
        }

        if (!dish.childDishes.isNullOrEmpty()) {
            // Optional modifiers are added before the rest
            dish.childDishes
                ?.groupBy { it.type.toOldModifierType() == ModifierGroup.ModifierType.OPTIONAL }
                ?.let {
                    it[true]?.forEach { optional ->
                        addModifier(
                            optional,
                            isPriceLoading
                        )
                    }
                    it[false]?.forEach { modifier ->
                        addModifier(
                            modifier,
                            isPriceLoading
                        )
                    }
                }
        } else {
            // A null or empty child list hides the whole second row.
            binding.secondRow.visibility = View.GONE
        }

        // The divider shows only for a named item that is not the last sub-item.
        binding.divider.visibility = if (isLastSubItem || !shouldShowName) View.GONE else View.VISIBLE
    }

    companion object {
        private const val UNAVAILABLE_ITEM_ALPHA = 0.5f
    }
}
