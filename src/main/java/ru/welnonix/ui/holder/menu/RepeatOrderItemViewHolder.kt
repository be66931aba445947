/*
 * Binds one entry of a past order in a repeat-order list: the name, the price including children,
 * the count, and a marker when the entry cannot be repeated. Nested detail rows go into
 * orderItemContainer, and each is built by an ExpandableItemViewHolder. A coupon gets one row per
 * child dish, and another item with modifiers gets a single row for its root dish. Tapping the row
 * toggles that container and flips the arrow. The click listener is attached only when there is
 * something to expand and the holder is not a sub-order item.
 */
package ru.welnonix.ui.holder.menu

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import ru.welnonix.R
import ru.welnonix.refactor.tmp.order.IBasketItem
import ru.welnonix.refactor.tmp.repository.wrapper.BasketDishDTO
import ru.welnonix.refactor.tmp.repository.wrapper.BasketItemWrapper
import ru.welnonix.ui.holder.basket_three_step.ExpandableItemViewHolder
import ru.welnonix.util.ModelUtil

class RepeatOrderItemViewHolder(
    val itemView: View,
    private val layoutInflater: LayoutInflater,
    private val subOrderItem: Boolean = false,
    private val lastOrderItem: Boolean = false,
) {
    companion object {
        /**
         * Arrow rotation in degrees used while the container is collapsed. 0 is used while it is
         * expanded.
         */
        private const val ARROW_ROTATE = 180f
    }

    private class ExpandToggleListener(
        private val itemView: View,
        private val holder: RepeatOrderItemViewHolder,
        private val item: BasketItemWrapper
    ) : View.OnClickListener {

        /**
         * The current visibility decides the direction. A missing container counts as not visible,
         * so that case takes the expanding branch, where the null-safe calls change nothing on the
         * container.
         */
        override fun onClick(view: View?) {
            if (holder.itemView.findViewById<LinearLayout?>(R.id.orderItemContainer)?.visibility == View.VISIBLE) {
                holder.itemView.findViewById<LinearLayout?>(R.id.orderItemContainer)
                    ?.visibility = View.GONE
                itemView.findViewById<ImageView?>(R.id.arrowIconView)?.rotation = ARROW_ROTATE
            } else {
                holder.itemView.findViewById<LinearLayout?>(R.id.orderItemContainer)
                    ?.visibility = View.VISIBLE
                itemView.findViewById<ImageView?>(R.id.arrowIconView)?.rotation = 0f
            }
        }
    }

    /**
     * Adding any row also makes the container visible, so a freshly bound item with details starts
     * expanded.
     */
    private fun addItemToExpandableLayout(basketDTO: BasketDishDTO, hasItemNameViews: Boolean) {
        itemView.findViewById<LinearLayout>(R.id.orderItemContainer).visibility = View.VISIBLE
        val item: View =
            layoutInflater.inflate(
                R.layout.item_pa_ext_order_item,
                itemView.findViewById(R.id.orderItemContainer),
                false
            )
        // The nested holder is kept in the view's tag so it stays reachable from the inflated row.
        item.tag = ExpandableItemViewHolder(item, layoutInflater).apply {
            bind(basketDTO, hasItemNameViews)
        }

        itemView.findViewById<LinearLayout>(R.id.orderItemContainer).addView(item)
    }

    /**
     * Clears and refills the container on every call, so binding a reused view does not stack old
     * rows.
     */
    fun bind(dish: BasketItemWrapper) {
        with(itemView) {
            findViewById<TextView>(R.id.goodNameView).text = dish.rootDish.name
            findViewById<TextView>(R.id.goodPriceView).text = ModelUtil.formatPriceText(resources.getString(
                        R.string.pa_sum_entry, dish.rootDish.priceWithChild.formattedActualPriceAsString))

            if (dish.rootDish.count > 1) {
                findViewById<TextView>(R.id.goodCountView)?.text = "x" + dish.rootDish.count
                findViewById<TextView>(R.id.goodCountView)?.visibility = View.VISIBLE
            }  else {
                // INVISIBLE rather than GONE keeps the count's space, so names and prices stay
                // aligned across rows.
                findViewById<TextView>(R.id.goodCountView)?.visibility = View.INVISIBLE
            }
            val hasExpand =
                dish.hasModifiers() || dish.rootDish.childDishes.isNotEmpty()
            // The arrow is shown here when there are modifiers or child dishes. The type-specific
            // branch below may still override that visibility.
            if (hasExpand && !subOrderItem) {
                itemView.setOnClickListener(ExpandToggleListener(itemView, this@RepeatOrderItemViewHolder, dish))
                findViewById<ImageView>(R.id.arrowIconView)?.visibility = View.VISIBLE
            } else {
                findViewById<ImageView>(R.id.arrowIconView)?.visibility = View.GONE
            }

            findViewById<LinearLayout>(R.id.orderItemContainer).removeAllViews()
            when (dish.orderItemType) {
                // For coupons, each child dish becomes its own nested row with its name and count
                // shown.
                IBasketItem.OrderItemType.COUPON -> {
                    findViewById<ImageView>(R.id.arrowIconView).apply {
                        visibility = if (subOrderItem) View.GONE else View.VISIBLE
                    }

                    dish.rootDish.childDishes.forEach { subDish ->
                        addItemToExpandableLayout(subDish, true)
                    }
                }
                else -> {
                    // For other items, only modifiers produce detail: the root dish is added as
                    // one row with its name hidden, so only its modifier lines appear under the
                    // parent.
                    if (dish.hasModifiers()) {
                        findViewById<ImageView>(R.id.arrowIconView).visibility =
                            if (subOrderItem) View.GONE else View.VISIBLE

                        addItemToExpandableLayout(dish.rootDish, false)
                    } else {
                        // This overrides a VISIBLE arrow set above when the item has child dishes
                        // but no modifiers.
                        findViewById<ImageView>(R.id.arrowIconView).apply {
                            visibility = View.INVISIBLE
                        }
                    }
                }
            }

            // An entry counts as not repeatable if either the wrapper forbids repeating it or the
            // root dish is unavailable. Either case shows the label and colours the name as a
            // failure.
            if (!dish.isRepeatable || !dish.rootDish.isAvailable) {
                findViewById<TextView>(R.id.itemUnavailableToRepeat).visibility =
                    View.VISIBLE
                findViewById<TextView>(R.id.goodNameView).setTextColor(
                    ContextCompat.getColor(
                        findViewById<TextView>(R.id.goodNameView).context,
                        R.color.bk_text_fail
                    )
                )
            } else {
                findViewById<TextView>(R.id.itemUnavailableToRepeat).visibility = View.GONE
            }
        }
    }
}
