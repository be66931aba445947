/*
 * Defines what the coupon list screen must do for its Moxy presenter. It covers loading, skeleton
 * and empty states, filling common and private coupon lists, search results, error and expiry
 * dialogs, screen blocking, scrolling and swipe refresh. It extends LoadingView, so its loading
 * calls override that contract.
 */
package ru.welnonix.feature.coupon.list

import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import org.joda.time.DateTime
import ru.welnonix.domain.model.analytics.SourceType
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.model.api.api_interface.IPrice
import ru.welnonix.feature.base.LoadingView

interface CouponListView : LoadingView {

    /**
     * The price is non-null here, unlike the nullable price in CouponListState rows. As a data
     * class, two items with the same fields compare equal.
     */
    data class CouponViewItem(val id: Long,
                              val title: String,
                              val price: IPrice,
                              val imgUrl: String?,
                              val expireAt: DateTime?)

    override fun showLoading()
    fun hideSkeleton()
    override fun hideLoading()
    fun showSkeleton(isAuthorized: Boolean, userName: String)
    /**
     * Both lists arrive together with the user's authorization state and name, so one call fills
     * the whole screen.
     */
    fun setData(commonCoupons: List<CouponViewItem>, privateCoupons: List<CouponViewItem>, isAuthorized: Boolean, userName: String)
    fun showEmptyState()
    // The generated CouponListView$$State takes its strategy from here: one execution, so the
    // coupon screen is not opened again each time the list reattaches.
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun openCouponDetailed(sourceType: SourceType, dish: IDish)
    fun blockScreen()
    fun unblockScreen()
    fun updatePaddingForDownCartBtn()
    fun scrollToTop()
    fun setSwipeRefreshState(enabled: Boolean)
    fun showSearchResults(coupons: List<CouponSearchItemUi>)
    fun showCouponError()
    fun showCouponExpiredDialog()
}
