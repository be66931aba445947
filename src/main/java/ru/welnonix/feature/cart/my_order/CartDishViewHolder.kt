/*
 * Renders one cart row for a dish, combo or offer item, with its name, image, quantity counter,
 * prices, availability state and an expandable list of sub-dishes. bind stores the item and
 * position, sets the name and image, then hands off to updateMutableData. updateMutableData can
 * also be called on its own to refresh the counter, prices, availability and sub-dish rows without
 * reloading the image. Click handlers read the stored item and position when clicked, so they act
 * on the latest data and do nothing until both are set. Sub-dish rows are inflated into
 * optionsLayout and rebuilt from scratch on every update.
 */
package ru.welnonix.feature.cart.my_order

import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import ru.welnonix.R
import ru.welnonix.common.ui.custom_view.edit.redesign.common.styling.getThemeAttrColor
import ru.welnonix.common.ui.target.ShimmerTarget
import ru.welnonix.common.ui.view_holder.ExpandableItemViewHolder
import ru.welnonix.domain.model.order.cart.Availability
import ru.welnonix.domain.model.order.cart.CartDeliveryOfferItem
import ru.welnonix.domain.model.order.cart.ICartCommonItem
import ru.welnonix.util.ModelUtil
import ru.welnonix.util.extension.getString
import ru.welnonix.util.extension.setOnClickListenerWithDebounce
import cart.CartDishUi
import cart.CartItemUi
import ru.welnonix.databinding.ItemCartDishBinding

/**
 * isMaxLimitReached is asked on every update and, when true, caps the counter at zero.
 */
class CartDishViewHolder(
    val itemView: View,
    private val layoutInflater: LayoutInflater,
    val listener: CartItemClickListener,
    val isMaxLimitReached: (CartItemUi) -> Boolean
) : CartMyOrderItemView {

    /**
     * The binding is created once from itemView and returned by getBinding to satisfy
     * CartMyOrderItemView.
     */
    private val viewBinding: ItemCartDishBinding = ItemCartDishBinding.bind(itemView)

    override fun getBinding(): ItemCartDishBinding = viewBinding
    /**
     * The last item and position given to bind or updateMutableData. Click callbacks read these
     * fields rather than capturing values, so a reused row reports its current item.
     */
    private var dishInternal: CartItemUi? = null
    private var positionInternal: Int? = null

    private companion object {
        /**
         * Opacity of the image and name text while the dish is unavailable.
         */
        private const val UNAVAILABLE_STATE_ALPHA = 0.5f
        private const val AVAILABLE_STATE_ALPHA = 1f
    }

    /**
     * The header is inflated with attachToRoot false so the addView call below attaches it exactly
     * once. The view is tagged with its ExpandableItemViewHolder, which keeps the holder reachable
     * from the view.
     */
    private fun addItemToExpandableLayout(
        dish: CartDishUi,
        isCouponSubDish: Boolean,
        isLastSubItem: Boolean,
        isPriceLoading: Boolean,
    ) {
        viewBinding.apply {
            val newItemView =
                layoutInflater.inflate(
                    R.layout.expandable_item_header,
                    optionsLayout,
                    false,
                )
            val dishViewHolder =
                ExpandableItemViewHolder(
                    newItemView,
                    layoutInflater,
                )
            newItemView.tag = dishViewHolder
            dishViewHolder.bind(
                dish,
                isCouponSubDish,
                isLastSubItem,
                isPriceLoading,
            )
            optionsLayout.addView(newItemView)
        }
    }

    /**
     * Invokes action only when both the item and the position are non-null. Otherwise it silently
     * does nothing, for example when a click arrives before any bind.
     */
    private fun executeIfNotNull(
        data: CartItemUi?,
        position: Int?,
        action: (data: CartItemUi, position: Int) -> Unit,
    ) {
        data?.let { safeData ->
            position?.let { security ->
                action.invoke(safeData, security)
            }
        }
    }

    /**
     * Offers and non-combo items get a single root-dish row and the expand toggle only when a
     * child selection is required. Combos get one row per child dish. All other items hide the
     * icon while keeping its space, collapse the layout and reset its rotation, so an expanded
     * state from a recycled row does not carry over.
     */
    private fun fillExpandableLayout(
        data: CartItemUi,
        position: Int,
        isPriceLoading: Boolean,
    ) = with(viewBinding) {
        // Clears the previous sub-rows so a reused or refreshed row does not pile up duplicates.
        if (optionsLayout.childCount > 0) optionsLayout.removeAllViews()

        if (data.isOffer || !data.isCombo) {
            when {
                data.isChildSelectionRequired() -> {
                    dishExpandableIconIv.isVisible = data.rootDish.isAvailable
                    addItemToExpandableLayout(
                        data.rootDish,
                        isCouponSubDish = false,
                        isLastSubItem = false,
                        isPriceLoading = isPriceLoading,
                    )
                    initExpandableLayout(data, position)
                }
                else -> {
                    dishExpandableIconIv.isInvisible = true
                    expandableLayout.collapse()
                    dishExpandableIconIv.rotation = 0F
                }
            }
        } else {
            dishExpandableIconIv.isVisible = data.rootDish.isAvailable
            // isLastSubItem marks only the final child; with three children the flags are false,
            // false, true.
            data.rootDish.childDishes.forEachIndexed { index, childDish ->
                addItemToExpandableLayout(
                    dish = childDish,
                    isCouponSubDish = true,
                    isLastSubItem = index == data.rootDish.childDishes.size - 1,
                    isPriceLoading = isPriceLoading,
                )
            }
            initExpandableLayout(data, position)
        }
        // The row is clickable only while the expand icon is visible. Non-expandable items and
        // unavailable root dishes therefore ignore taps.
        root.isEnabled = dishExpandableIconIv.isVisible
    }

    /**
     * The first matching case wins. A delivery offer whose minimum sum is not reached shows
     * remainingOrderSum with thousands separators. Next comes the restaurant-specific
     * unavailability text, then the generic one.
     */
    private fun getUnavailableDeliveryOfferText(deliveryOffer: CartDeliveryOfferItem?, availability: Availability?): String {
        return when {
            deliveryOffer != null && !deliveryOffer.isMinSumReached -> itemView.getString(
                R.string.label_cart_item_no_less_found,
                ModelUtil.getThousandsSeparatedString(deliveryOffer.remainingOrderSum),
            )
            availability == Availability.NOT_AVAILABLE_IN_REST_ERROR -> itemView.getString(R.string.label_cart_item_not_available_is_rest)
            else -> itemView.getString(R.string.label_cart_item_not_available)
        }
    }

    /**
     * Replaces any earlier root click listener with a toggle that uses a 300 ms duration.
     * Expanding lifts the two-line limit on priceText and turns the icon to 180°. Collapsing
     * restores two lines and turns it back to 0°. The animators target absolute angles, so
     * repeated taps end in a consistent pose.
     */
    private fun initExpandableLayout(
        dish: CartItemUi,
        position: Int,
    ) = with(viewBinding) {
        expandableLayout.duration = 300

        root.setOnClickListener {
            if (expandableLayout.isExpanded) {
                expandableLayout.collapse()
                priceText.maxLines = 2
                ObjectAnimator.ofFloat(dishExpandableIconIv, "rotation", 0f).apply {
                    duration = 300
                    start()
                }
            } else {
                expandableLayout.expand()
                priceText.maxLines = Int.MAX_VALUE
                ObjectAnimator.ofFloat(dishExpandableIconIv, "rotation", 180f).apply {
                    duration = 300
                    start()
                }
            }
        }
    }

    /**
     * Wires the counter's minus and plus buttons, the removal tap on the unavailable overlay and a
     * debounced edit button. Each one forwards the stored item and position to listener.
     */
    private fun initListeners() {
        viewBinding.apply {
            counterView.setOnClickListener(
                object : CheckoutItemCounterView.Listener {
                    override fun onMinusClick() {
                        executeIfNotNull(dishInternal, positionInternal) { d, p ->
                            listener.onMinusItemClick(d, p)
                        }
                    }

                    override fun onPlusClick() {
                        executeIfNotNull(dishInternal, positionInternal) { d, p ->
                            listener.onPlusItemClick(d, p)
                        }
                    }
                },
            )

            unavailableItemClickView.setOnClickListener {
                executeIfNotNull(dishInternal, positionInternal) { d, p ->
                    listener.onRemoveDishItemClick(d, p)
                }
            }

            dishCompositionChangeBtn.setOnClickListenerWithDebounce {
                executeIfNotNull(dishInternal, positionInternal) { d, p ->
                    listener.onEditItemClick(d, p)
                }
            }
        }
    }

    /**
     * The same default drawable serves as both placeholder and error image. Loading goes through
     * ShimmerTarget, which receives both the image view and its shimmer view.
     */
    private fun loadImage(data: CartItemUi) {
        Glide.with(itemView.context)
            .load(data.rootDish.imageUrl)
            .placeholder(ru.welnonix.design_module.R.drawable.image_dish_default_small)
            .error(ru.welnonix.design_module.R.drawable.image_dish_default_small)
            .into(
                ShimmerTarget(
                    viewBinding.dishImageIv,
                    viewBinding.dishImageShimmer,
                ),
            )
    }

    /**
     * While prices load, both price texts are gone and the shimmer occupies their place.
     */
    private fun renderPriceLoadingState(isPriceLoading: Boolean) {
        with(viewBinding) {
            dishPriceTv.isGone = isPriceLoading
            dishPriceActualTv.isGone = isPriceLoading
            dishPriceShimmer.isVisible = isPriceLoading
        }
    }

    private fun updateItemVisibilityByDishAvailability(
        data: CartItemUi,
        isDelivery: Boolean,
    ) {
        viewBinding.apply {
            // A dish counts as available only if the root dish is available and the item reports
            // no problems.
            val isDishAvailable = data.rootDish.isAvailable && !data.hasProblems()
            val isModificationExist: Boolean = (data.modificationId?.value != null)
            val availability = data.rootDish.availability
            // Editing needs an available dish, a modification id with a non-null value and a
            // non-combo item.
            dishCompositionChangeBtn.isVisible =
                isDishAvailable &&
                isModificationExist &&
                !data.isCombo
            // Unavailable dishes show the removal controls instead of the bottom container
            dishRemoveBtn.isVisible = !isDishAvailable
            dishUnavailableBanner.isVisible = !isDishAvailable
            unavailableItemClickView.isVisible = !isDishAvailable

            // Unavailable dishes lose the bottom container along with it.
            bottomContainer.isGone = !isDishAvailable
            dishImageIv.alpha = if (isDishAvailable) AVAILABLE_STATE_ALPHA else UNAVAILABLE_STATE_ALPHA
            priceText.alpha = if (isDishAvailable) AVAILABLE_STATE_ALPHA else UNAVAILABLE_STATE_ALPHA
            // The status text is set whether or not the dish is available. Problem items use the
            // delivery-offer text. Otherwise the priority is: offer first, then the crowns error,
            // then the CDP error or pickup mode (!isDelivery), and finally the default text.
            statusText.text =
                if (data.hasProblems()) {
                    getUnavailableDeliveryOfferText(data.deliveryOfferItem, data.rootDish.availability)
                } else {
                    itemView.context.getString(
                        when {
                            data.isOffer -> R.string.cart_disabled_item_offer

                            availability == Availability.NOT_ENOUGH_CROWNS_ERROR -> R.string.cart_disabled_item_crowns
                            availability == Availability.CDP_NOT_AVAILABLE_ERROR || !isDelivery -> R.string.cart_disabled_item
                            else -> R.string.cart_disabled_item_is_not_available
                        },
                    )
                }
        }
    }

    /**
     * The name and image are set only here. Listeners are rewired on each bind after the mutable
     * data is applied.
     */
    fun bind(
        dish: CartItemUi,
        isDelivery: Boolean,
        position: Int,
        isPriceLoading: Boolean,
        isPromocodeApplied: Boolean,
    ) {
        this.dishInternal = dish
        this.positionInternal = position
        viewBinding.priceText.text = dish.rootDish.name
        loadImage(dish)

        updateMutableData(
            dish,
            isDelivery,
            position,
            isPriceLoading,
            isPromocodeApplied,
        )
        initListeners()
    }

    override fun updateMutableData(
        item: ICartCommonItem,
        isDelivery: Boolean,
        position: Int,
        isPriceLoading: Boolean,
        isPromocodeApplied: Boolean?,
    ) {
        // Items that are not CartItemUi are ignored and leave the row unchanged.
        if (item !is CartItemUi) return
        val data = item
        this.dishInternal = data
        this.positionInternal = position
        viewBinding.apply {
            renderPriceLoadingState(isPriceLoading)

            val rootDish = data.rootDish

            // A maximum of 0 blocks increments once the limit is reached. Offers are capped at
            // one. Other dishes use their own maxCount.
            val maxCounterValue =
                when {
                    isMaxLimitReached(data) -> 0
                    data.isOffer -> 1
                    else -> rootDish.maxCount
                }
            counterView.maxCount = maxCounterValue
            counterView.currentCount = rootDish.count

            // Missing prices become 0. The dish counts as discounted when the full price exceeds
            // the discounted one, for example 500 against 450.
            val dishActualPrice: Long = rootDish.priceWithChild?.actualPriceAsLong ?: 0
            val dishPriceFullWithChildroot = rootDish.priceWithChildWithDiscount?.actualPriceAsLong ?: 0
            val isDishPriceDiscounted = dishActualPrice > dishPriceFullWithChildroot
            // The when branches reassign dishPriceTv visibility after renderPriceLoadingState has
            // run, and each branch also returns the text for dishPriceActualTv.
            dishPriceActualTv.text =
                when {
                    data.isOffer -> {
                        dishPriceTv.isVisible = false
                        // Offer prices are formatted without kopecks, and the old-price view stays
                        // hidden.
                        itemView.context.getString(
                            R.string.old_new_price,
                            ModelUtil.getThousandsSeparatedStringWithoutKopecks(dishActualPrice),
                        )
                    }
                    // With a promo code and a real discount, dishPriceTv shows the full price
                    // (only when not loading) and dishPriceActualTv shows the discounted price.
                    isPromocodeApplied == true && isDishPriceDiscounted -> {
                        dishPriceTv.isVisible = !isPriceLoading
                        dishPriceTv.text = ModelUtil.getThousandsSeparatedString(dishActualPrice)
                        ModelUtil.getThousandsSeparatedString(rootDish.priceWithChildWithDiscount?.actualPriceAsLong ?: 0)
                    }
                    else -> {
                        dishPriceTv.isVisible = false
                        itemView.context.getString(
                            R.string.old_new_price,
                            ModelUtil.getThousandsSeparatedString(dishActualPrice),
                        )
                    }
                }
            updateItemVisibilityByDishAvailability(data, isDelivery)
            fillExpandableLayout(data, position, isPriceLoading)
            // The red color applies exactly when the promo branch above was taken; otherwise the
            // muted text color is used.
            dishPriceActualTv.setTextColor(
                if (isPromocodeApplied == true && isDishPriceDiscounted) {
                    itemView.context.getThemeAttrColor(R.attr.color_main_red_4)
                } else {
                    itemView.context.getThemeAttrColor(R.attr.unchangeableColorMutedText)
                },
            )
        }
    }
}
