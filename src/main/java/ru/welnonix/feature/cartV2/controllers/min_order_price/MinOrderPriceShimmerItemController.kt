/*
 * Adapter controller for a data-less shimmer placeholder shown in place of the recommendation
 * cards. Its holder applies the same width adjustment that the recommendation cards use to each
 * shimmer child, once, when the holder is created.
 */
package ru.welnonix.feature.cartV2.controllers.min_order_price

import android.view.ViewGroup
import androidx.core.view.children
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.surfstudio.android.easyadapter.holder.BaseViewHolder
import ru.welnonix.R
import ru.welnonix.databinding.LayoutCartMinOrderPriceShimmerBinding
import ru.welnonix.util.extension.adjustWidthForCartRecommend
import ru.surfstudio.android.easyadapter.controller.NoDataItemController

class MinOrderPriceShimmerItemController : NoDataItemController<MinOrderPriceShimmerItemController.Holder>() {
    override fun createViewHolder(parent: ViewGroup) = Holder(parent)

    inner class Holder(parent: ViewGroup) :
        BaseViewHolder(parent, R.layout.layout_cart_min_order_price_shimmer) {
        private val binding: LayoutCartMinOrderPriceShimmerBinding by viewBinding(LayoutCartMinOrderPriceShimmerBinding::bind)

        init {
            // Runs only in init because this holder is never bound to data; only direct children
            // of the container are adjusted.
            binding.cartMinOrderSumShimmerContainer.children.forEach { shimmerView ->
                shimmerView.adjustWidthForCartRecommend()
            }
        }
    }
}
