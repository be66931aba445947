/*
 * Renders one repeat-order row from a BasketItemDTO, showing its name, price, count and
 * availability. For coupons and items with modifiers it also fills an expandable container with
 * child rows, each built by ExpandableItemViewHolder. bind fills the row, clears and refills the
 * container, and then calls tuneItemAsExpandable, which starts the row collapsed. On expandable
 * rows a click listener switches between onCollapse and onExpand, choosing by whether the
 * container is currently visible. Both handlers read itemUnavailable, which only bind sets, so
 * bind must run before any click.
 */
package ru.welnonix.feature.menu.last_order

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible

import ru.welnonix.R
import ru.welnonix.common.ui.view_holder.ExpandableItemViewHolder
import ru.welnonix.refactor.tmp.repository.wrapper.BasketDishDTO
import ru.welnonix.domain.model.order.basket.BasketItemDTO
import ru.welnonix.domain.model.order.basket.IBasketItem
import ru.welnonix.util.ModelUtil

class RepeatOrderItemViewHolder(val itemView: View, private val layoutInflater: LayoutInflater, private val subOrderItem: Boolean = false, private val lastOrderItem: Boolean = false) {

    /**
     * Computed in bind from the item's validity and the dish's availability; when true, the
     * unavailable color replaces the normal collapsed and expanded text colors.
     */
    private var itemUnavailable = false

    /**
     * Inflates order_item with attachToRoot false, so the addView at the end is the only attach;
     * the child holder is kept in the view's tag.
     */
    private fun addItemToExpandableLayout(orderItem: BasketDishDTO, isSubItem: Boolean, isItemUnavailable: Boolean = false) {
        itemView.findViewById<LinearLayout>(R.id.orderItemContainer).isVisible = true

        val orderItemView = layoutInflater.inflate(R.layout.order_item, itemView.findViewById(R.id.orderItemContainer), false)
        val goodViewHolder = ExpandableItemViewHolder(orderItemView, layoutInflater, isItemUnavailable)
        orderItemView.tag = goodViewHolder
        goodViewHolder.bind(orderItem, isSubItem)
        itemView.findViewById<LinearLayout>(R.id.orderItemContainer).addView(orderItemView)
    }

    private fun onCollapse() {
        itemView.findViewById<LinearLayout>(R.id.orderItemContainer)?.isVisible = false
        itemView.findViewById<ImageView>(R.id.arrow_icon_view)?.let {
            it.rotation = ARROW_COLLAPSED_ROTATE
        }
        // A collapsed row uses the 60 percent black, while onExpand uses full black, unless the
        // item is unavailable.
        setRepeatOrderItemTextColor(if (itemUnavailable) ContextCompat.getColor(itemView.context, R.color.item_unavailable_color) else ContextCompat.getColor(itemView.context, R.color.black_text_color_60_percents))
    }

    private fun onExpand() {
        itemView.findViewById<LinearLayout>(R.id.orderItemContainer)?.isVisible = true
        itemView.findViewById<ImageView>(R.id.arrow_icon_view)?.let {
            it.rotation = ARROW_EXPANDED_ROTATE
        }
        setRepeatOrderItemTextColor(if (itemUnavailable) ContextCompat.getColor(itemView.context, R.color.item_unavailable_color) else ContextCompat.getColor(itemView.context, R.color.black_text_color))
    }

    private fun setRepeatOrderItemTextColor(@ColorInt color: Int) {
        itemView.findViewById<TextView>(R.id.good_name_view).setTextColor(color)
        itemView.findViewById<TextView>(R.id.good_count_view).setTextColor(color)
        itemView.findViewById<TextView>(R.id.good_price_view).setTextColor(color)
    }

    private fun tuneItemAsExpandable() {
        // OR-ing keeps the flags already set and adds the underline that marks the price of an
        // expandable row.
        itemView.findViewById<TextView>(R.id.good_price_view).paintFlags = itemView.findViewById<TextView>(R.id.good_price_view).paintFlags or Paint.UNDERLINE_TEXT_FLAG
        // Sub-order rows never show the arrow, even when they can expand.
        itemView.findViewById<ImageView>(R.id.arrow_icon_view).isVisible = !subOrderItem
        onCollapse()
    }

    fun bind(orderItem: BasketItemDTO) {
        itemView.findViewById<TextView>(R.id.good_name_view).text = orderItem.rootDish.name
        itemView.findViewById<TextView>(R.id.good_price_view).text = orderItem.rootDish.priceWithChild.formattedActualPriceAsString.let {
            ModelUtil.formatPrice(itemView.resources.getString(R.string.price_with_currency, it))
        }

        // A count of 3 shows "x3"; a count of 1 or less makes the view invisible rather than gone,
        // so it still takes its place in the layout.
        if (orderItem.rootDish.count > 1) {
            itemView.findViewById<TextView>(R.id.good_count_view)?.apply {
                text = "x${orderItem.rootDish.count}"
                isVisible = true
            }
        } else {
            itemView.findViewById<TextView>(R.id.good_count_view)?.isInvisible = true
        }

        // sub order items and items without modifiers or combo have no arrow
        if (!(orderItem.isWithModifiers || orderItem.rootDish.comboId != null) || subOrderItem) {
            itemView.findViewById<ImageView>(R.id.arrow_icon_view)?.isVisible = false
        } else {
            itemView.setOnClickListener {
                if (itemView.findViewById<LinearLayout>(R.id.orderItemContainer)?.isVisible == true) {
                    onCollapse()
                } else {
                    onExpand()
                }
            }
            itemView.findViewById<ImageView>(R.id.arrow_icon_view)?.isVisible = true
        }
        // Clears child rows left from an earlier bind so that binding the same holder again does
        // not duplicate them.
        itemView.findViewById<LinearLayout>(R.id.orderItemContainer).removeAllViews()
        // The item is unavailable if either the whole item is invalid or its root dish is
        // unavailable.
        itemUnavailable = !orderItem.isValid || !orderItem.rootDish.isAvailable
        itemView.findViewById<TextView>(R.id.itemUnavailableToRepeat).isVisible = itemUnavailable
        if (itemUnavailable) {
            setRepeatOrderItemTextColor(ContextCompat.getColor(itemView.context, R.color.item_unavailable_color))
        }

        // A coupon lists each child dish as a sub item, while a modifier item adds its root dish
        // as a single non-sub row; both then start collapsed.
        if (orderItem.type == IBasketItem.OrderItemType.COUPON) {
            orderItem.rootDish.childDishes.forEach {
                addItemToExpandableLayout(it, true, itemUnavailable)
            }
            tuneItemAsExpandable()
        } else if (orderItem.isWithModifiers) {
            addItemToExpandableLayout(orderItem.rootDish, false, itemUnavailable)
            tuneItemAsExpandable()
        } else {
            // Made invisible rather than gone, so the arrow's space stays in the layout.
            itemView.findViewById<ImageView>(R.id.arrow_icon_view).isInvisible = true
        }
    }

    companion object {
        /**
         * Rotation in degrees applied to arrow_icon_view: 0 when expanded, 180 when collapsed.
         */
        private const val ARROW_EXPANDED_ROTATE = 0f
        private const val ARROW_COLLAPSED_ROTATE = 180f
    }

}
