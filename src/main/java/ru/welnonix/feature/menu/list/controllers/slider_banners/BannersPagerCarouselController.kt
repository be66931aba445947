/*
 * Shows a list of banners as one swipeable pager row inside the menu list. Each holder owns a
 * nested `EasyAdapter` that feeds `BannerController` pages to a `ViewPager2`, shares a
 * `SliderTimer` that advances pages automatically, and overlays a page-indicator decoration. Pager
 * positions pass through `getRealItemPosition` before they are reported, so click and first-view
 * callbacks receive the banner's index in `data.banners` rather than the repeated infinite-scroll
 * position. `bind` replaces the banners, switches infinite scroll on only for more than one
 * banner, and swaps the indicator.
 */
package ru.welnonix.feature.menu.list.controllers.slider_banners

import ru.surfstudio.android.easyadapter.EasyAdapter
import ru.surfstudio.android.easyadapter.holder.BindableViewHolder
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.MarginPageTransformer
import by.kirich1409.viewbindingdelegate.viewBinding
import app.ui.binding.ConstraintPagerBinding as ItemMenuBannersPagerBinding
import ru.welnonix.R
import ru.welnonix.common.ui.recycler.decoration.decorators.indicator.IndicatorStyle
import ru.welnonix.common.ui.recycler.decoration.decorators.indicator.ScaleLinePageIndicatorDecoration
import ru.welnonix.common.ui.recycler.decoration.decorators.indicator.VerticalPosition
import ru.welnonix.feature.menu.list.controllers.BannerController
import ru.welnonix.feature.menu.list.items.BannerMenuItem
import ru.welnonix.feature.menu.list.items.BannersCarouselItem
import ru.surfstudio.android.easyadapter.controller.BindableItemController
import ru.surfstudio.android.recycler.decorator.Decorator
import app.extensions.DisplayUnits

class BannersPagerCarouselController(
    private val onBannerClick: (BannerMenuItem, realPosition: Int) -> Unit,
    private val onBannerFirstViewed: (BannerMenuItem, realPosition: Int) -> Unit,
    private val bannersTimer: SliderTimer
) : BindableItemController<BannersCarouselItem, BannersPagerCarouselController.Holder>() {

    /**
     * Id comes from the item's hash, so equal carousel items give the same id and any change to
     * the banners gives a new one.
     */
    override fun getItemId(data: BannersCarouselItem) = data.hashCode().toString()

    override fun createViewHolder(parent: ViewGroup) =
        Holder(
            parent,
            bannersTimer
        )

    inner class Holder(
        parent: ViewGroup,
        private val bannersTimer: SliderTimer
    ) : BindableViewHolder<BannersCarouselItem>(parent, R.layout.constraint_pager) {

        private val binding: ItemMenuBannersPagerBinding by viewBinding(ItemMenuBannersPagerBinding::bind)
        private var data: BannersCarouselItem? = null
        private var indicatorDecorator: RecyclerView.ItemDecoration? = null
        // Holds real banner indices already reported; because the repeated pages map to the same
        // index, each banner triggers `onBannerFirstViewed` once per holder, and the set is not
        // cleared on rebind.
        private val viewedBannersIds = hashSetOf<Int>()

        private val autoscrollTimerPagerListener = AutoScrollPageListener(
            timer = bannersTimer,
            onBannerSelected = { selectedPosition ->
                val realPosition = getRealItemPosition(selectedPosition)
                if (realPosition !in viewedBannersIds) {
                    viewedBannersIds.add(realPosition)
                    // Looks up the banner from the data bound last; before any bind `data` is null
                    // and nothing is reported.
                    val banner = this.data?.banners?.get(realPosition)
                    if (banner != null) {
                        onBannerFirstViewed(banner, realPosition)
                    }
                }
            }
        )

        // With infinite scroll the adapter repeats the items, so the pager position is mapped back to the banner index
        private fun getRealItemPosition(position: Int) =
            if (isInfiniteScroll) {
                // For example, if `itemCount` is 300, `itemCount / 100` is 3 and pager position 7
                // maps to banner 1.
                position % (easyAdapter.itemCount / 100)
            } else {
                position
            }

        // Starts in infinite mode; `bind` sets the real mode from the banner count.
        private val easyAdapter = EasyAdapter().apply { setInfiniteScroll(true) }
        private var isInfiniteScroll: Boolean = true
        // The click reports the pager's current page mapped to a banner index, taken when the
        // click happens.
        private val bannerItemController =
            BannerController(
                onBannerClick = { banner ->
                    onBannerClick(
                        banner,
                        getRealItemPosition(binding.pager.currentItem)
                    )
                },
                alternateLayout = true
            )

        init {
            initViewPager()
        }

        private fun initViewPager() = with(binding) {
            pager.let {
                // Gives the shared timer this pager so its scheduled ticks advance these pages.
                bannersTimer.setViewPager(it)
                it.adapter = easyAdapter
                // Keeps one page on each side laid out, so neighbours are ready when swiping and
                // when the timer advances.
                it.offscreenPageLimit = 1
                it.setPageTransformer(
                    MarginPageTransformer(DisplayUnits.dpToPxRounded(12))
                )
                // `ViewPager2` keeps its pages in an inner `RecyclerView` as its first child;
                // overscroll is turned off on that view.
                val recyclerView = it.getChildAt(0) as RecyclerView
                recyclerView.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
                // Registered once in `init`; from then on page changes drive the timer and the
                // first-view reports.
                it.registerOnPageChangeCallback(autoscrollTimerPagerListener)
            }
        }

        override fun bind(data: BannersCarouselItem) {
            this.data = data
            // New banners go into the adapter before the mode change, so the adapter gets the new
            // list and then the matching mode.
            easyAdapter.setData(data.banners, bannerItemController)
            // With a single banner nothing repeats, so positions are used as they are and
            // `getRealItemPosition` returns them unchanged.
            isInfiniteScroll = data.banners.size > 1
            easyAdapter.setInfiniteScroll(isInfiniteScroll)

            val decorator = Decorator.Builder()
                .overlay(
                    ScaleLinePageIndicatorDecoration(
                        context = itemView.context,
                        infiniteScroll = isInfiniteScroll,
                        ordersCount = true,
                        verticalPosition = VerticalPosition.BOTTOM_WITH_MARGIN,
                        style = IndicatorStyle()
                    )
                )
                .build()

            // The previous indicator is removed before the new one is added; otherwise every
            // rebind would stack another indicator on the pager.
            indicatorDecorator?.let { binding.pager.removeItemDecoration(it) }
            binding.pager.addItemDecoration(decorator)
            indicatorDecorator = decorator
        }
    }
}
