/*
 * Fills one order row from a dish: name, price, an optional count, and an expandable container.
 * The container lists a combo's dishes with their modifiers, or a catalog dish's selected
 * modifiers. bind rebuilds the container each time and then applies the current isExpanded state
 * through renderContainerVisibilityChanges. A click toggles that state and calls the same method.
 * isExpanded lives on the holder, so it carries over when the holder is bound again.
 */
package ru.welnonix.feature.order.detail

import android.view.View
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.ui.binding.IconTextRowBinding2
import ru.welnonix.R
import ru.welnonix.domain.model.menu.ICatalogDish
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.domain.model.menu.IDishCombo
import ru.welnonix.domain.model.menu.modifier.IModifier
import ru.welnonix.util.extension.getColor
import ru.welnonix.util.extension.getString

class OrderItemViewHolder(val itemView: View) {
    private val binding = IconTextRowBinding2.bind(itemView)
    private var isExpanded = false

    fun bind(orderItem: IDish) {
        binding.apply {
            subtitleText.text = orderItem.name
            valueText.text = itemView.getString(R.string.common_price, orderItem.totalPrice.formattedActualPriceAsString)

            // A count of 1 or less hides the multiplier but keeps its space. A count of 3 formats
            // common_multiply with "3".
            if (orderItem.count > 1) {
                titleText.text = titleText.getString(R.string.common_multiply, orderItem.count.toString())
                titleText.isVisible = true
            } else {
                titleText.isInvisible = true
            }

            // Only ICatalogDish carries selected modifiers; any other dish yields an empty list.
            val modifiers = (orderItem as? ICatalogDish)?.selectedModifiers.orEmpty()

            // The arrow and the toggle appear for any combo, even an empty one, and for a dish
            // with modifiers.
            if (modifiers.isEmpty() && orderItem !is IDishCombo) {
                icon.isVisible = false
            } else {
                itemView.setOnClickListener {
                    isExpanded = !isExpanded
                    renderContainerVisibilityChanges(isExpanded)
                }
                icon.isVisible = true
            }
            // The container is cleared first so that rebinding does not stack rows left from an
            // earlier item.
            container.removeAllViews()

            if (orderItem is IDishCombo) {
                orderItem.dishes.forEach { dish ->
                    addSubItem(dish)
                    (dish as? ICatalogDish)?.selectedModifiers?.filterNotNull()?.forEach { modifier -> addModifier(modifier) }
                }
            } else {
                modifiers.filterNotNull().forEach { addModifier(it) }
            }

            valueText.paint?.let {
                // The price is underlined only when expanding shows content: a combo with dishes,
                // or a catalog dish with modifiers.
                it.isUnderlineText = if ((orderItem is IDishCombo && orderItem.dishes.isNotEmpty()) || (orderItem is ICatalogDish && modifiers.isNotEmpty())) {
                    true
                } else {
                    false
                }
            }
        }

        renderContainerVisibilityChanges(isExpanded)
    }

    private fun renderContainerVisibilityChanges(isExpanded: Boolean) {
        binding.apply {
            container.isVisible = isExpanded
            // When collapsed the arrow is rotated 180 degrees; when expanded it stays at 0.
            icon.rotation = if (isExpanded) 0F else ARROW_ROTATE
            val colorId = if (isExpanded) {
                R.color.gray60
            } else {
                R.color.gray40
            }
            val color = itemView.getColor(colorId)
            subtitleText.setTextColor(color)
            titleText.setTextColor(color)
            valueText.setTextColor(color)
        }
    }

    private fun addSubItem(dish: IDish) {
        SubItemViewHolder(binding.container).apply {
            bind(dish)
            this@OrderItemViewHolder.binding.container.addView(this.binding.root)
        }
    }

    private fun addModifier(modifier: IModifier) {
        ModifierViewHolder(binding.container).apply {
            bind(modifier)
            this@OrderItemViewHolder.binding.container.addView(this.binding.root)
        }
    }

    companion object {
        private const val ARROW_ROTATE = 180F
    }
}
