/*
 * Shows a horizontally snapping carousel of coupons as one row of an outer list. Each Holder owns
 * a nested EasyAdapter and one CouponItemController built from onCouponClick. It wires the inner
 * RecyclerView once in init, and each bind only swaps in the item's coupon list, so coupon taps
 * reach onCouponClick.
 */
package ru.welnonix.feature.menu.list.controllers

import ru.surfstudio.android.easyadapter.EasyAdapter
import android.view.ViewGroup
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.welnonix.databinding.ItemMenuBannersBinding
import app.ui.alignment.ItemOffset
import extensions.dp
import ru.surfstudio.android.easyadapter.holder.BindableViewHolder
import ru.welnonix.R
import ru.welnonix.common.ui.recycler.decoration.decorators.indicator.HorizontalAlignment2 as HorizontalAlignment
import ru.welnonix.common.ui.recycler.decoration.decorators.indicator.IndicatorStyle
import ru.welnonix.common.ui.recycler.decoration.decorators.indicator.ScaleLinePageIndicatorDecoration
import ru.welnonix.common.ui.recycler.decoration.decorators.indicator.attachSnapHelper
import ru.welnonix.feature.menu.list.items.CouponMenuItem as Coupon
import ru.welnonix.feature.menu.list.items.CouponsCarouselItem
import ru.surfstudio.android.easyadapter.controller.BindableItemController
import ru.surfstudio.android.recycler.decorator.Decorator

data class CouponsCarouselController(
    private val onCouponClick: (Coupon) -> Unit
) : BindableItemController<CouponsCarouselItem, CouponsCarouselController.Holder>() {

    override fun createViewHolder(parent: ViewGroup): Holder = Holder(parent)

    /**
     * The row id follows the item's hashCode, so any change that alters that hash makes the outer
     * list see a new row.
     */
    override fun getItemId(data: CouponsCarouselItem): String = data.hashCode().toString()

    /**
     * Inner, so the nested coupon controller can be built from the outer onCouponClick.
     */
    inner class Holder(parent: ViewGroup) : BindableViewHolder<CouponsCarouselItem>(parent, R.layout.item_menu_banners) {

        private val easyAdapter = EasyAdapter()

        private val bannerItemController = CouponItemController(onCouponClick)

        private val binding: ItemMenuBannersBinding by viewBinding(ItemMenuBannersBinding::bind)

        // Adapter, snap helper and decoration are attached once per holder, so rebinding a
        // recycled holder never stacks extra decorations or snap helpers.
        init {
            binding.recyclerView.apply {
                adapter = easyAdapter
                attachSnapHelper()

                val decoration = ScaleLinePageIndicatorDecoration(
                    context = itemView.context,
                    alignment = HorizontalAlignment.CENTER,
                    style = IndicatorStyle()
                )

                // The page indicator is drawn as an overlay, while the 12 dp offset applies only
                // to views whose view type matches the coupon controller's.
                Decorator.Builder()
                    .overlay(decoration)
                    .offset(bannerItemController.viewType() to ItemOffset(12.dp))
                    .build()
                    .let(::addItemDecoration)
            }
        }

        override fun bind(data: CouponsCarouselItem) {
            easyAdapter.setData(data.coupons, bannerItemController)
        }
    }
}
