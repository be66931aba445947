/*
 * Renders a horizontal carousel of banners as a single row in an EasyAdapter list. The outer
 * controller creates a Holder whose nested RecyclerView has its own adapter and a BannerController
 * built from the same click callback and size flag, so every banner in the row reports clicks
 * through onBannerClick. Each bind replaces the nested list with the item's banners. The
 * controller's equals and hashCode use only the callback and the flag.
 */
package ru.welnonix.feature.menu.list.controllers

import ru.surfstudio.android.easyadapter.EasyAdapter
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import extensions.dpToPxRounded
import ru.surfstudio.android.easyadapter.holder.BindableViewHolder
import app.ui.alignment.ItemOffset
import ru.welnonix.R
import ru.welnonix.common.ui.recycler.decoration.decorators.indicator.HorizontalAlignment2
import ru.welnonix.common.ui.recycler.decoration.decorators.indicator.IndicatorStyle
import ru.welnonix.common.ui.recycler.decoration.decorators.indicator.ScaleLinePageIndicatorDecoration
import ru.welnonix.common.ui.recycler.decoration.decorators.indicator.attachSnapHelper
import ru.welnonix.databinding.ItemMenuBannersBinding
import ru.welnonix.feature.menu.list.items.BannerMenuItem
import ru.welnonix.feature.menu.list.items.BannersCarouselItem
import ru.surfstudio.android.easyadapter.controller.BindableItemController
import ru.surfstudio.android.recycler.decorator.Decorator

class BannersCarouselController(
    private val onBannerClick: (BannerMenuItem) -> Unit,
    private val isBigBanner: Boolean = false,
) : BindableItemController<BannersCarouselItem, BannersCarouselController.Holder>() {

    override fun createViewHolder(parent: ViewGroup): BannersCarouselController.Holder {
        return Holder(parent)
    }

    /**
     * The id is the item's hashCode as text, so two carousel items with equal hash codes share one
     * id, and any change that alters the hash gives the row a new id.
     */
    protected open fun toStableId(data: BannersCarouselItem): String {
        return data.hashCode().toString()
    }

    override fun getItemId(data: BannersCarouselItem): Any {
        return toStableId(data)
    }

    /**
     * Equality rests on the callback's own equals plus the flag, so two controllers are equal only
     * when both match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BannersCarouselController) return false

        return onBannerClick == other.onBannerClick &&
                isBigBanner == other.isBigBanner
    }

    override fun hashCode(): Int {
        // The 31-multiplier combine uses the same two fields as equals, so equal controllers
        // always get equal hash codes.
        var result = onBannerClick.hashCode()
        result = 31 * result + isBigBanner.hashCode()
        return result
    }

    override fun toString(): String {
        return "BannersCarouselController(onBannerClick=$onBannerClick, isBigBanner=$isBigBanner)"
    }

    inner class Holder(parent: ViewGroup) : BindableViewHolder<BannersCarouselItem>(parent, R.layout.item_menu_banners) {
        private val easyAdapter = EasyAdapter()
        /**
         * Each holder builds its own BannerController, and Holder is an inner class, so it can
         * read the outer controller's callback and flag.
         */
        private val bannerItemController = BannerController(onBannerClick, isBigBanner)
        private val binding: ItemMenuBannersBinding by viewBinding(ItemMenuBannersBinding::bind)

        init {
            with(binding.recyclerView) {
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                adapter = easyAdapter

                // Snapping turns the scroll into page steps, and the indicator overlay drawn below
                // marks which page is showing.
                attachSnapHelper()
                addItemDecoration(
                    Decorator.Builder().overlay(
                        ScaleLinePageIndicatorDecoration(
                            context = itemView.context,
                            alignment = HorizontalAlignment2.CENTER,
                            style = IndicatorStyle()
                        )
                    ).offset(
                        bannerItemController.viewType() to ItemOffset(dpToPxRounded(12), 0)
                    ).build()
                )

            }
        }

        override fun bind(data: BannersCarouselItem) {
            // Each bind hands the full banner list to the nested adapter together with the single
            // banner controller.
            easyAdapter.setData(data.banners, bannerItemController)
        }
    }
}
