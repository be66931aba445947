/*
 * Contract of the promotions pager view: the list and the shown coupons are state kept for replay
 * to a newly attached view, while details, coupon detail and the expired-coupon dialog are one-off
 * actions.
 */
package ru.welnonix.feature.promo.pager

import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import ru.welnonix.domain.model.coupon.ICouponDish
import ru.welnonix.feature.base.LoadingView
import ru.welnonix.model.api.api_interface.IPromo

/**
 * Promotions shown one page each, with the coupons of the promotion on screen.
 */
interface PromoPagerView : LoadingView {

    @AddToEndSingle
    fun updatePromoList(promoList: List<IPromo>)

    @AddToEndSingle
    fun showCoupons(promo: IPromo, coupons: List<ICouponDish>)

    @OneExecution
    fun showPromoDetails(position: Int)

    @OneExecution
    fun showCouponDetail(coupon: ICouponDish)

    @OneExecution
    fun showExpiredCouponDialog()
}
