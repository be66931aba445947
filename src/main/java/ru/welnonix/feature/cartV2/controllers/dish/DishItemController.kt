/*
 * Renders one cart dish row in an easyadapter list, pairing each CartItemUi with a DishStateBundle
 * of screen-wide flags. The controller creates Holder instances, keys rows by localId, and detects
 * content changes by hashing both objects' string forms. Holder keeps the latest bound item, so
 * the counter, remove and edit clicks wired once in init always report the current item. Each bind
 * posts one batch of render steps to the main looper: loading shimmer, image, name and prices,
 * nested options, stepper limits, then availability and status text.
 */
package ru.welnonix.feature.cartV2.controllers.dish

import ru.surfstudio.android.easyadapter.holder.DoubleBindableViewHolder
import util.DimensionUtils
import ru.welnonix.util.extension.dpToPx
import app.text.RoundCapUnderlineSpan
import ru.welnonix.databinding.ItemCartDishBinding
import android.animation.ObjectAnimator
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import by.kirich1409.viewbindingdelegate.viewBinding
import cart.CartDishUi
import cart.CartItemUi
import com.bumptech.glide.Glide
import ru.welnonix.R
import ru.welnonix.common.ui.target.ShimmerTarget
import ru.welnonix.domain.model.order.cart.Availability
import ru.welnonix.domain.model.order.cart.CartDeliveryOfferItem
import ru.welnonix.domain.model.order.cart.isCdpNotAvailable
import ru.welnonix.domain.model.order.cart.isNotAvailableInRest
import ru.welnonix.domain.model.order.cart.isNotEnoughCrowns
import ru.welnonix.feature.cart.my_order.CheckoutItemCounterView
import ru.welnonix.util.ModelUtil
import ru.welnonix.util.extension.getMaterialAttrColor
import ru.welnonix.util.extension.getString
import ru.welnonix.util.extension.setOnClickListenerWithDebounce
import ru.surfstudio.android.easyadapter.controller.DoubleBindableItemController

/**
 * Each callback receives the bound CartItemUi and is handed unchanged to every Holder this
 * controller creates.
 */
class DishItemController(
    private val onIncrement: (CartItemUi) -> Unit,
    private val onDecrement: (CartItemUi) -> Unit,
    private val onEdit: (CartItemUi) -> Unit,
    private val onRemove: (CartItemUi) -> Unit,
) : DoubleBindableItemController<CartItemUi, DishStateBundle, DishItemController.Holder>() {

    override fun createViewHolder(parent: ViewGroup): Holder {
        return Holder(parent, onIncrement, onDecrement, onEdit, onRemove)
    }

    /**
     * Any difference in what either object's toString includes gives a new hash, so the row is
     * rebound. The two parts are joined with an underscore, as in "123_-456".
     */
    override fun getItemHash(firstData: CartItemUi, secondData: DishStateBundle): String {
        return firstData.toString().hashCode().toString() + "_" + secondData.toString().hashCode()
    }

    /**
     * Row identity rests on localId alone, while content changes are caught by getItemHash.
     */
    override fun getItemId(firstData: CartItemUi, secondData: DishStateBundle): Any {
        return firstData.localId
    }

    override fun viewType() = VIEW_TYPE

    class Holder(
        parent: ViewGroup,
        private val onIncrement: (CartItemUi) -> Unit,
        private val onDecrement: (CartItemUi) -> Unit,
        private val onEdit: (CartItemUi) -> Unit,
        private val onRemove: (CartItemUi) -> Unit,
    ) : DoubleBindableViewHolder<CartItemUi, DishStateBundle>(parent, R.layout.item_cart_dish) {

        private val binding: ItemCartDishBinding by viewBinding(ItemCartDishBinding::bind)

        /**
         * Main-thread handler that bind uses to defer rendering to a later message.
         */
        private val handler = Handler(Looper.getMainLooper())
        private val layoutInflater = LayoutInflater.from(itemView.context)
        /**
         * Builds the nested option rows that renderExpandableLayout adds to optionsLayout.
         */
        private val nestedCartItemBinder = NestedCartItemBinder(layoutInflater)

        /**
         * Latest bound item. Listeners read it at click time, so they never need re-registering,
         * and they do nothing before the first bind.
         */
        private var cartItemInternal: CartItemUi? = null

        init {
            binding.counterView.setOnClickListener(object : CheckoutItemCounterView.Listener {
                override fun onPlusClick() {
                    cartItemInternal?.let { onIncrement.invoke(it) }
                }

                override fun onMinusClick() {
                    cartItemInternal?.let { onDecrement.invoke(it) }
                }
            })

            binding.unavailableItemClickView.setOnClickListener { cartItemInternal?.let { onRemove.invoke(it) } }
            // Only the edit button is debounced; counter and remove clicks fire directly.
            binding.dishCompositionChangeBtn.setOnClickListenerWithDebounce { cartItemInternal?.let { onEdit.invoke(it) } }
        }

        /**
         * cartItemInternal is updated at once, but the views change only when the posted block
         * runs. That block renders from the values captured here.
         */
        override fun bind(cartItem: CartItemUi, stateBundle: DishStateBundle) {
            cartItemInternal = cartItem

            val isDelivery = stateBundle.isDelivery
            val isPriceLoading = stateBundle.isOrderCheckInProgress
            val promocodeApplied = stateBundle.isPromocodeApplied

            val rootDish = cartItem.rootDish
            val imageUrl = rootDish.imageUrl
            val isOffer = cartItem.isOffer
            val isMaxPortionCountReached = cartItem.isMaxCountReached
            val dishCount = rootDish.count
            val maxDishCount = rootDish.maxCount

            // The order matters. renderTexts runs after renderLoading and sets dishPriceTv
            // visibility again, so its rule decides whether the struck-through price shows.
            handler.post {
                renderLoading(isPriceLoading)
                renderImage(imageUrl)
                renderTexts(rootDish, isPriceLoading, promocodeApplied, isOffer)
                renderExpandableLayout(cartItem, isPriceLoading)
                renderStepper(isMaxPortionCountReached, isOffer, maxDishCount, dishCount)
                renderAvailability(cartItem, isDelivery)
            }
        }

        /**
         * Passes the current child count, 0 for the first row and 1 for the second, then appends
         * the new view to optionsLayout.
         */
        private fun addItemToExpandableLayout(cartDishUi: CartDishUi, isCouponItem: Boolean, isPriceLoading: Boolean): View {
            val nestedView = nestedCartItemBinder.bind(cartDishUi, isCouponItem, isPriceLoading, binding.optionsLayout.childCount)
            binding.optionsLayout.addView(nestedView)
            return nestedView
        }

        private fun getDeliveryOfferAvailabilityText(
            isOffer: Boolean,
            isDelivery: Boolean,
            hasProblems: Boolean,
            deliveryOfferItem: CartDeliveryOfferItem?,
            availability: Availability,
        ): String {
            // Branches are tried top-down, so any problem outranks the offer and availability
            // flags. Among problems, an unmet minimum sum comes first: with hasProblems true and
            // isMinSumReached false, the remaining sum shows even if isNotAvailableInRest also
            // holds.
            return when {
                hasProblems && deliveryOfferItem != null && !deliveryOfferItem.isMinSumReached -> itemView.getString(
                    R.string.error_super_dep_min_order_sum_exceeded_text,
                    ModelUtil.getThousandsSeparatedString(deliveryOfferItem.remainingOrderSum),
                )
                hasProblems && availability.isNotAvailableInRest -> itemView.getString(R.string.dish_status_not_available_in_rest_text)
                hasProblems -> itemView.getString(R.string.super_dep_offer_disabled_status_text)

                isOffer -> itemView.getString(R.string.super_dep_offer_active_status_text)
                availability.isNotEnoughCrowns -> itemView.getString(R.string.dish_status_not_enough_crowns_text)
                availability.isCdpNotAvailable -> itemView.getString(R.string.dish_status_not_delivery_attribute_text)

                // With no problem, offer or availability flag set, only the delivery mode picks
                // the text.
                isDelivery -> itemView.getString(R.string.dish_status_not_delivery_speed_text)
                else -> itemView.getString(R.string.dish_status_not_delivery_attribute_text)
            }
        }

        /**
         * Formats through ModelUtil with or without kopecks, then wraps the result in the
         * rub_string resource.
         */
        private fun getPriceText(priceValue: Long, withKopecks: Boolean = true): String {
            val price = if (withKopecks) {
                ModelUtil.getThousandsSeparatedString(priceValue)
            } else {
                ModelUtil.getThousandsSeparatedStringWithoutKopecks(priceValue)
            }
            return itemView.context.getString(R.string.rub_string, price)
        }

        /**
         * Runs on every bind of an expandable row and replaces the root click listener. Toggling
         * switches priceText between two lines and unlimited lines, and turns the arrow to 0 or
         * 180 degrees.
         */
        private fun initExpandableLayout() {
            binding.expandableLayout.setDuration(ANIMATION_DURATION.toInt())
            binding.root.setOnClickListener {
                if (binding.expandableLayout.isExpanded()) {
                    binding.expandableLayout.collapse()
                    binding.priceText.maxLines = 2
                    rotateTo(binding.dishExpandableIconIv, 0f)
                } else {
                    binding.expandableLayout.expand()
                    binding.priceText.maxLines = Int.MAX_VALUE
                    rotateTo(binding.dishExpandableIconIv, 180f)
                }
            }
        }

        private fun renderAvailability(data: CartItemUi, isDelivery: Boolean) {
            val hasProblem = data.hasProblems()
            // An item is active only when the root dish is available and hasProblems returns
            // false.
            val isActive = data.rootDish.isAvailable && !hasProblem
            val hasModificationId = data.modificationId?.value != null
            val availability = data.rootDish.availability

            // Edit shows only for an active, non-combo item that has a modification id. Otherwise
            // it is invisible but still takes up its space.
            binding.dishCompositionChangeBtn.isInvisible = !(isActive && hasModificationId && !data.isCombo)
            // Inactive rows swap the bottom container for the banner, the remove button and a
            // full-row click area that calls onRemove.
            binding.dishRemoveBtn.isVisible = !isActive
            binding.dishUnavailableBanner.isVisible = !isActive
            binding.unavailableItemClickView.isVisible = !isActive
            binding.bottomContainer.isVisible = isActive
            binding.statusText.text = getDeliveryOfferAvailabilityText(
                isOffer = data.isOffer,
                isDelivery = isDelivery,
                hasProblems = hasProblem,
                deliveryOfferItem = data.deliveryOfferItem,
                availability = availability,
            )

            // Inactive rows fade the image and name to half opacity.
            val alpha = if (isActive) 1.0f else 0.5f
            binding.dishImageIv.alpha = alpha
            binding.priceText.alpha = alpha
        }

        private fun renderExpandableLayout(data: CartItemUi, isPriceLoading: Boolean) {
            // Cleared first because holders are reused; otherwise options from a previously bound
            // item would stay.
            binding.optionsLayout.removeAllViews()

            val isOffer = data.isOffer
            // Combo rows list each child dish, with dividers between them. An offer never takes
            // this branch, even when it is a combo.
            if (!isOffer && data.isCombo) {
                binding.dishExpandableIconIv.isVisible = data.rootDish.isAvailable
                data.rootDish.childDishes.forEach {
                    addItemToExpandableLayout(it, true, isPriceLoading)
                }
                binding.optionsLayout.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
                initExpandableLayout()
            } else if (data.isChildSelectionRequired()) {
                binding.dishExpandableIconIv.isVisible = data.rootDish.isAvailable
                addItemToExpandableLayout(data.rootDish, false, isPriceLoading)
                binding.optionsLayout.showDividers = LinearLayout.SHOW_DIVIDER_NONE
                initExpandableLayout()
            } else {
                // Non-expandable rows hide the arrow, collapse the layout and reset the rotation,
                // so a reused holder does not keep an expanded look.
                binding.dishExpandableIconIv.isGone = true
                binding.expandableLayout.collapse()
                binding.dishExpandableIconIv.rotation = 0f
            }

            // The root is enabled only while the arrow is visible. This also blocks the toggle
            // listener that an earlier bind may have left on a reused holder.
            binding.root.isEnabled = binding.dishExpandableIconIv.isVisible
        }

        private fun renderImage(imageUrl: String) {
            // ShimmerTarget receives both the image view and its shimmer view.
            Glide.with(itemView.context)
                .load(imageUrl)
                .into(ShimmerTarget(binding.dishImageIv, binding.dishImageShimmer))
        }

        private fun renderLoading(isPriceLoading: Boolean) {
            // While the order check runs, both price views are hidden and the shimmer takes their
            // place.
            binding.dishPriceTv.isGone = isPriceLoading
            binding.dishPriceActualTv.isGone = isPriceLoading
            binding.dishPriceShimmer.isVisible = isPriceLoading
        }

        private fun renderStepper(
            isMaxPortionCountReached: Boolean,
            isOffer: Boolean,
            maxDishCount: Int,
            dishCount: Int,
        ) {
            // A reached limit blocks adding more, an offer can be taken only once
            binding.counterView.maxCount =
                when {
                    // For example, with maxDishCount 10 and the limit reached, maxCount is 0,
                    // because the limit check comes before the offer check.
                    isMaxPortionCountReached -> 0
                    isOffer -> 1
                    else -> maxDishCount
                }
            binding.counterView.currentCount = dishCount
        }

        private fun renderTexts(rootDish: CartDishUi, isPriceLoading: Boolean, promocodeApplied: Boolean, isOffer: Boolean) {
            binding.priceText.text = rootDish.name

            // A missing price counts as 0. So a start price of 500 with no discount price still
            // gives hasPriceDifference true.
            val startPrice = rootDish.displayPrice?.actualPriceAsLong ?: 0L
            val discountPrice = rootDish.priceWithChildWithDiscount?.actualPriceAsLong ?: 0L
            val hasPriceDifference = startPrice > discountPrice

            // Offers show one price without kopecks. Otherwise the struck-through old price
            // appears only with an applied promocode and a real reduction, for example 45000
            // before and 39900 after.
            if (isOffer) {
                binding.dishPriceTv.isVisible = false
                binding.dishPriceActualTv.text = getPriceText(startPrice, false)
            } else if (promocodeApplied && hasPriceDifference) {
                // Stays hidden while prices load, the same as renderLoading.
                binding.dishPriceTv.isVisible = isPriceLoading.not()
                binding.dishPriceTv.text = SpannedString(
                    SpannableStringBuilder().apply {
                        // The strike line is 1.4 dp thick, rounded to whole pixels, and drawn in
                        // the default variant color.
                        val thickness = DimensionUtils.toRoundedPx(1.4f.dpToPx())
                        val defaultColor = itemView.getMaterialAttrColor(R.attr.colorOnSurfaceVariantDefault)
                        val strikethroughSpan = RoundCapUnderlineSpan(thickness, defaultColor, 0.55f)
                        append(
                            getPriceText(startPrice),
                            strikethroughSpan,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE,
                        )
                    },
                )
                binding.dishPriceActualTv.text = getPriceText(discountPrice)
            } else {
                binding.dishPriceTv.isVisible = false
                binding.dishPriceActualTv.text = getPriceText(startPrice)
            }

            // Uses the same condition as the struck-through branch, so offer rows also get the
            // secondary color whenever it holds.
            val subtitleColorAttr = if (promocodeApplied && hasPriceDifference) {
                R.attr.colorSecondaryDefault
            } else {
                R.attr.colorOnSurfaceVariantMedium
            }
            binding.dishPriceActualTv.setTextColor(itemView.context.getMaterialAttrColor(subtitleColorAttr))
        }

        /**
         * Animates from the current rotation to an absolute angle, so repeated toggles alternate
         * between 0 and 180 degrees.
         */
        private fun rotateTo(view: View, angle: Float) {
            ObjectAnimator.ofFloat(view, View.ROTATION, angle).apply {
                duration = ANIMATION_DURATION
                start()
            }
        }
    }

    companion object {
        /**
         * Shared by the expand animation and the arrow rotation so the two stay in step.
         */
        private const val ANIMATION_DURATION = 300L
        /**
         * Derived from the class's simple name, so every row from this controller shares one view
         * type.
         */
        val VIEW_TYPE = DishItemController::class.java.simpleName.hashCode()
    }
}
