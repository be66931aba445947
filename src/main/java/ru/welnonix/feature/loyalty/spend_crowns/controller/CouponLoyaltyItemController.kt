/*
 * Binds one coupon dish row. When the balance covers the price, it shows the dish info and a
 * cart-count badge. Otherwise, it shows a lock and progress toward the price. The holder keeps the
 * bound id so that its click listeners report which coupon was tapped and whether the add button
 * was used.
 */
package ru.welnonix.feature.loyalty.spend_crowns.controller

import android.view.ViewGroup
import androidx.core.view.isVisible
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import ru.surfstudio.android.easyadapter.holder.BindableViewHolder
import image.loader.ImageRequest
import ru.welnonix.R
import ru.welnonix.common.ui.target.ShimmerTarget
import ru.welnonix.databinding.ItemCoronaLoyaltyDetailedBinding
import ru.welnonix.feature.loyalty.spend_crowns.KingClubCouponDishUiItem
import ru.welnonix.util.extension.actionIfChanged
import ru.surfstudio.android.easyadapter.controller.BindableItemController

class CouponLoyaltyItemController(
    private val onClickListener: (id: Long, isAddButtonClicked: Boolean) -> Unit,
) : BindableItemController<KingClubCouponDishUiItem, CouponLoyaltyItemController.Holder>() {

    inner class Holder(
        parent: ViewGroup
    ) : BindableViewHolder<KingClubCouponDishUiItem>(parent, R.layout.item_corona_loyalty_detailed) {

        private val binding by viewBinding(ItemCoronaLoyaltyDetailedBinding::bind)

        /**
         * Null until the first bind, and clicks are ignored until then.
         */
        private var couponId: Long? = null

        init {
            // A whole-row tap reports false for the add flag, and bind makes the row clickable
            // only for affordable coupons.
            itemView.setOnClickListener { couponId?.let { onClickListener(it, false) } }
        }

        override fun bind(data: KingClubCouponDishUiItem) = with(binding) {
            itemView.isClickable = data.isAffordable
            couponId = data.id
            renderDishInfo(data)
            renderDishImage(data.imageUrl)
            renderProgressBar(isAffordabilityNeeded = !data.isAffordable, data.balance, data.coronasPrice)
            renderLockState(isLocked = !data.isAffordable)
        }

        private fun renderDishImage(imageUrl: String) = with(binding) {
            // Glide loads the URL into a target that pairs the image with its shimmer view.
            dishImageIv.actionIfChanged(imageUrl) {
                Glide.with(itemView.context)
                    .load(ImageRequest(imageUrl))
                    .into(ShimmerTarget(dishImageIv, loyaltyDetailedShimmer))
            }
        }

        private fun renderDishInfo(data: KingClubCouponDishUiItem) = with(binding) {
            caloriesText.text = data.name
            priceText.text = data.coronasPrice.toString()
            dishInfoContainer.isVisible = data.isAffordable
            // Reads couponId when clicked, so it reports the coupon bound at that moment, with the
            // add flag true.
            avatarImage.setOnClickListener { couponId?.let { onClickListener(it, true) } }
            // The text is set even for zero, and only its visibility depends on the badge.
            subtitleText.text = data.cartAmountBadge.toString()
            subtitleText.isVisible = data.hasCartAmountBadge
        }

        private fun renderLockState(isLocked: Boolean) = with(binding) {
            lockIv.isVisible = isLocked
            lockBg.isVisible = isLocked
        }

        private fun renderProgressBar(
            isAffordabilityNeeded: Boolean,
            balance: Long,
            dishCrownsPrice: Long
        ) = with(binding) {
            balanceProgressContainer.isVisible = isAffordabilityNeeded
            // The label is built on every bind, even when its container is hidden because the
            // coupon is affordable.
            val text = itemView.context.resources.getString(
                R.string.coupon_loyalty_feature_necessary_coronas,
                balance,
                dishCrownsPrice
            )
            titleText.text = text
            // With a balance of 30 and a price of 100, the bar fills to 30 of 100.
            progressBar.max = dishCrownsPrice.toInt()
            progressBar.progress = balance.toInt()
        }
    }

    /**
     * Ids come from the row id, so coupons that fell back to -1 share one id.
     */
    override fun getItemId(item: KingClubCouponDishUiItem) = item.id

    override fun createViewHolder(parent: ViewGroup): Holder = Holder(parent)
}
