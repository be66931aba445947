/*
 * Feeds the promo pager and handles its events. On the first view attach it subscribes to the
 * interactor's promo list, observes it on the main thread and passes each emission to
 * updatePromoList; the subscription goes to connect. It also logs a screen event for each promo
 * name the fragment reports and routes coupon taps by canShowDetails.
 */
package ru.welnonix.feature.promo.pager

import app.analytics3.AnalyticsLogger
import app.feature.interactor.PromoInteractor2
import moxy.InjectViewState
import ru.welnonix.common.logging.local.Logger
import ru.welnonix.domain.model.coupon.ICouponDish
import ru.welnonix.feature.base.BasePresenter
import rx.android.scheduler.MainThreadSchedulers
import app.analytics.screens.PromotionInfoScreenEvent
import javax.inject.Inject

@InjectViewState
class PromoPagerPresenter @Inject constructor(
    private val promoInteractor: PromoInteractor2,
    private val analytics: AnalyticsLogger
) : BasePresenter<PromoPagerView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        subscribeToPromoList()
    }

    private fun subscribeToPromoList() {
        connect(promoInteractor.observePromoList()
            .observeOn(MainThreadSchedulers.mainThread())
            .subscribe { promoList ->
                viewState.updatePromoList(promoList)
            })
    }

    fun trackPromoSelected(promoName: String) {
        analytics.logEvent(PromotionInfoScreenEvent(promoName))
    }

    fun onCouponSelected(coupon: ICouponDish) {
        Logger.d("OnCouponSelected $coupon")
        with(coupon) {
            // A coupon that cannot show its details gets the expired dialog instead.
            if (canShowDetails) {
                viewState.showCouponDetail(coupon)
            } else {
                viewState.showExpiredCouponDialog()
            }
        }
    }
}
