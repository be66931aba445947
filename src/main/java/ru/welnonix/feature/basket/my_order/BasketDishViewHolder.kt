/*
 * Binds one basket dish row: image, name, price, two mirrored count steppers, edit and remove
 * buttons, and an expandable list of sub-items. bind wires the click listeners and then calls
 * updateMutableData, which can also be called alone to refresh limits, counts, price text and
 * color, and availability. Plus, minus, edit, remove and expand clicks go to BasketDishListener
 * with the dish and position captured at bind time. Expanding swaps the compact price-and-count
 * container for the expanded one and rotates the expand icon.
 */
package ru.welnonix.feature.basket.my_order

import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.View
import binding.BasketDishBinding
import com.bumptech.glide.Glide
import ru.welnonix.R
import ru.welnonix.common.ui.view_holder.ExpandableItemViewHolder
import ru.welnonix.refactor.tmp.repository.wrapper.BasketDishDTO
import ru.welnonix.domain.model.order.basket.BasketItemDTO
import ru.welnonix.domain.model.order.basket.IBasketCommonItem
import ru.welnonix.domain.model.order.basket.IBasketItem
import ru.welnonix.util.ModelUtil
import utils.ClickUtils

/**
 * isMaxLimitReached is asked on every updateMutableData call; a true result caps both steppers at
 * zero.
 */
class BasketDishViewHolder(
    val itemView: View,
    private val layoutInflater: LayoutInflater,
    val listener: BasketDishListener,
    val isMaxLimitReached: (BasketItemDTO) -> Boolean
) : BasketItemView {

    override val binding = BasketDishBinding.bind(itemView)

    /**
     * The click listeners capture this dish and position, so the holder must be bound again when
     * either changes.
     */
    fun bind(dish: BasketItemDTO, isDelivery: Boolean, position: Int) {
        with(binding) {
            // Both count calculators show the same count, so each one updates the other
            with(countCalculator) {
                updateCount(dish.rootDish.count)
                setOnClickListener(object : CheckoutItemCalculatorView.CountChangeListener {
                    override fun onPlusClick() {
                        listener.onPlusItemClick(dish, position)
                        // The other stepper copies countCalculator.currentCount as it reads after
                        // the listener call returns.
                        countCalculatorExpanded.setCurrentCount(countCalculator.currentCount)
                    }

                    override fun onMinusClick() {
                        listener.onMinusItemClick(dish, position)
                        countCalculatorExpanded.setCurrentCount(countCalculator.currentCount)
                    }
                })
            }

            with(countCalculatorExpanded) {
                updateCount(dish.rootDish.count)
                setOnClickListener(object : CheckoutItemCalculatorView.CountChangeListener {
                    override fun onPlusClick() {
                        listener.onPlusItemClick(dish, position)
                        countCalculator.setCurrentCount(countCalculatorExpanded.currentCount)
                    }

                    override fun onMinusClick() {
                        listener.onMinusItemClick(dish, position)
                        countCalculator.setCurrentCount(countCalculatorExpanded.currentCount)
                    }
                })
            }

            // The same placeholder is used while loading and on error, so a missing or failing
            // image URL still shows the default picture.
            Glide.with(itemView.context)
                .load(dish.rootDish.imageUrl)
                .placeholder(R.drawable.ic_default_cart_dish_placeholder)
                .error(R.drawable.ic_default_cart_dish_placeholder)
                .into(dishImage)

            dishName.text = dish.rootDish.name

            updateMutableData(dish, isDelivery, position)

            // Edit goes through ClickUtils.setOnSafeClickListener, while remove below uses a plain
            // click listener.
            ClickUtils.setOnSafeClickListener(
                { listener.onEditItemClick(dish, position) },
                editButton
            )

            removeButton.setOnClickListener {
                listener.onRemoveDishItemClick(dish, position)
            }
        }
    }

    /**
     * Items that are not BasketItemDTO are ignored, so the call does nothing for other basket item
     * kinds.
     */
    override fun updateMutableData(
        item: IBasketCommonItem,
        isDelivery: Boolean,
        position: Int
    ) {
        if (item !is BasketItemDTO) return

        with(binding) {

            val dish = item.rootDish
            val itemCountLimitReached = isMaxLimitReached(item)
            // When the limit is reached, maxCount becomes 0 even if the dish allows more;
            // otherwise the dish's own maxCount is used.
            val maxCount = if (itemCountLimitReached) 0 else dish.maxCount
            countCalculator.setMaxCount(maxCount)
            countCalculatorExpanded.setMaxCount(maxCount)


            countCalculator.setCurrentCount(item.rootDish.count)
            countCalculatorExpanded.setCurrentCount(item.rootDish.count)

            // Starts from the old price. It switches to the actual price only when the price is
            // unchanged and the dish is available. For example, an unavailable dish with old 25000
            // and actual 27000 keeps 25000.
            var itemPriceAsLong = item.rootDish.oldPriceWithChild.actualPriceAsLong
            val actualPriceAsLong = item.rootDish.priceWithChild.actualPriceAsLong
            // A price counts as changed if it is flagged, or if the old and actual prices differ.
            val priceChanged = item.rootDish.isPriceChanged || itemPriceAsLong != actualPriceAsLong
            val itemAvailable = dish.isAvailable

            if (!priceChanged && itemAvailable) {
                itemPriceAsLong = actualPriceAsLong
            }

            // Offers are formatted without kopecks; other items use the full separated string.
            val formattedPrice =
                if (!item.isOffer) itemView.context.getString(
                    R.string.cart_product_currency_value_rubles,
                    ModelUtil.getThousandsSeparatedString(itemPriceAsLong)
                )
                else itemView.context.getString(
                    R.string.cart_product_currency_value_rubles,
                    ModelUtil.getThousandsSeparatedStringWithoutKopecks(itemPriceAsLong)
                )

            with(dishPrice) { text = formattedPrice }

            with(dishPriceExpanded) { text = formattedPrice }

            updateItemVisibilityByDishAvailability(item, isDelivery)

            // For non-offer items with a changed price, the shown text is overwritten with the
            // actual price. A changed-price offer keeps the old price. Both branches fill the
            // expandable layout.
            if (!item.isOffer && priceChanged) {
                val comboActualPriceFormat = itemView.context.getString(
                    R.string.cart_product_currency_value_rubles,
                    ModelUtil.getThousandsSeparatedString(item.rootDish.priceWithChild.actualPriceAsLong)
                )

                with(dishPrice) { text = comboActualPriceFormat }

                with(dishPriceExpanded) { text = comboActualPriceFormat }

                fillExpandableLayout(item, position)
            } else {
                fillExpandableLayout(item, position)
            }

            // Offer color takes precedence, so an unavailable offer never gets the error color.
            val textColor = when {
                item.isOffer -> itemView.context.getColor(R.color.offerItemTextColor)
                itemAvailable -> itemView.context.getColor(R.color.priceItemTextColor)
                else -> itemView.context.getColor(R.color.errorColor)
            }

            with(dishPrice) { setTextColor(textColor) }
            with(dishPriceExpanded) { setTextColor(textColor) }
        }
    }

    /**
     * Rebuilds the sub-item list from scratch. Non-offer coupons list their child dishes, dishes
     * with modifiers list the root dish itself, and all others hide the icon and collapse.
     */
    private fun fillExpandableLayout(dish: BasketItemDTO, position: Int) {
        with(binding) {
            // Clearing first stops a rebind from adding rows on top of earlier ones.
            if (expandableItemsContainer.childCount > 0) expandableItemsContainer.removeAllViews()
            if (!dish.isOffer && dish.type == IBasketItem.OrderItemType.COUPON) {
                with(expandableIcon) { visibility = View.VISIBLE }
                dish.rootDish.childDishes.forEach {
                    addItemToExpandableLayout(it, true)
                }
                initExpandableLayout(dish, position)
            } else if (dish.isWithModifiers) {
                with(expandableIcon) { visibility = View.VISIBLE }
                addItemToExpandableLayout(dish.rootDish, false)
                initExpandableLayout(dish, position)
            } else {
                // INVISIBLE keeps the icon's space, so the row layout does not shift.
                with(expandableIcon) { visibility = View.INVISIBLE }
                with(expandableLayout) { collapse() }
                // Resets the icon rotation left by a previous expand animation.
                expandableIcon.rotationX = 0f
            }
            // The row is clickable only when there is something to expand.
            with(root) { isEnabled = expandableIcon.visibility == View.VISIBLE }
        }
    }

    private fun addItemToExpandableLayout(dish: BasketDishDTO, isCouponSubDish: Boolean) {
        val view = layoutInflater.inflate(
            R.layout.basket_dish_expandable_item,
            binding.expandableItemsContainer,
            false
        )
        val holder = ExpandableItemViewHolder(view, layoutInflater)
        // The holder is kept in the view tag so it stays reachable from the inflated view.
        view.tag = holder
        holder.bind(dish, isCouponSubDish)
        binding.expandableItemsContainer.addView(view)
    }

    private fun initExpandableLayout(
        dish: BasketItemDTO,
        position: Int
    ) {
        with(binding) {
            // The 1000 ms layout duration matches the icon rotation below.
            with(expandableLayout) { setDuration(1000) }
            with(root) {
                setOnClickListener {
                    // The container swap uses the state the layout is about to take, because the
                    // toggle itself happens only after the listener is told.
                    updateExpandableLayoutViewState(
                        expandableLayout.isExpanded().not()
                    )
                    listener.onExpandableDishItemClick(dish, position)

                    // An expanded layout collapses with the icon rotating back to 0; a collapsed
                    // one expands with the icon turning to 180 degrees.
                    if (expandableLayout.isExpanded()) {
                        expandableLayout.collapse()
                        val animator = ObjectAnimator.ofFloat(expandableIcon, "rotationX", 0f)
                        animator.duration = 1000
                        animator.start()
                    } else {
                        expandableLayout.expand()
                        val animator = ObjectAnimator.ofFloat(expandableIcon, "rotationX", 180f)
                        animator.duration = 1000
                        animator.start()
                    }
                }
            }
        }
    }

    private fun updateExpandableLayoutViewState(isExpanded: Boolean) {
        with(binding) {
            // When expanded, the compact container stays INVISIBLE so it keeps its space. When
            // collapsed, the expanded container is GONE.
            with(priceAndCountContainer) { visibility = if (isExpanded) View.INVISIBLE else View.VISIBLE }
            with(priceAndCountContainerExpanded) { visibility = if (isExpanded) View.VISIBLE else View.GONE }
        }
    }

    private fun updateItemVisibilityByDishAvailability(
        item: BasketItemDTO,
        isDelivery: Boolean
    ) {
        with(binding) {
            item.rootDish.isAvailable.let { isAvailable ->
                val visibility = if (isAvailable) View.VISIBLE else View.INVISIBLE

                // The steppers are hidden but keep their space when unavailable; countCalculator
                // is later set to GONE, while countCalculatorExpanded stays INVISIBLE.
                with(countCalculator) { setVisibility(visibility) }
                with(countCalculatorExpanded) { setVisibility(visibility) }

                val hasCombo = item.rootDish.comboId != null
                val hasModification = item.modificationId?.value != null

                // Editing is offered only for an available dish that has a modification id and no
                // combo id.
                if (isAvailable && hasModification && !hasCombo) {
                    with(actionsContainer) { setVisibility(View.VISIBLE) }
                    with(editButton) { setVisibility(View.VISIBLE) }
                } else {
                    with(actionsContainer) { setVisibility(View.GONE) }
                    with(editButton) { setVisibility(View.GONE) }
                }

                // This runs after the edit block, so for unavailable dishes it overrides
                // actionsContainer to VISIBLE to make room for the remove button.
                if (isAvailable.not()) {
                    with(removeButton) { setVisibility(View.VISIBLE) }
                    with(actionsContainer) { setVisibility(View.VISIBLE) }

                    // Unavailable offers hide the price and show the offer label; other dishes
                    // keep the price and show the dish label.
                    if (item.isOffer) {
                        with(dishPrice) { setVisibility(View.GONE) }
                        with(unavailableDishLabel) { setVisibility(View.GONE) }
                        with(unavailableOfferLabel) { setVisibility(View.VISIBLE) }
                    } else {
                        with(dishPrice) { setVisibility(View.VISIBLE) }
                        with(unavailableDishLabel) { setVisibility(View.VISIBLE) }
                        with(unavailableOfferLabel) { setVisibility(View.GONE) }
                    }

                    with(countCalculator) { setVisibility(View.GONE) }

                    // The unavailable message depends on whether the order is delivery or pickup.
                    unavailableText.text =
                        if (isDelivery) itemView.context.getString(R.string.cart_product_unavailable_by_delivery)
                        else itemView.context.getString(R.string.cart_product_unavailable_by_pickup)
                } else {
                    with(removeButton) { setVisibility(View.GONE) }
                    // Restores the price and hides both labels, undoing what the unavailable
                    // branch may have set on these views before.
                    with(dishPrice) { setVisibility(View.VISIBLE) }
                    with(unavailableDishLabel) { setVisibility(View.GONE) }
                    with(unavailableOfferLabel) { setVisibility(View.GONE) }
                }
            }
        }
    }

}
