/*
 * Backs the detailed loyalty screen: on each attach it subscribes to the promos stream and, on the
 * main thread, shows the club balance together with the club coupons from each emission. Choosing
 * a coupon stores it in the coupon model before the view opens the coupon screen, and the launch
 * source sets which coupon source name analytics records.
 */
package ru.welnonix.mvp.presenter

import io.reactivex.android.schedulers.AndroidSchedulers

import javax.inject.Inject

import moxy.InjectViewState

import ru.welnonix.App
import ru.welnonix.mvp.model.model_impl.MainScreenInteractor
import ru.welnonix.domain.interactor.payment.LoyalityBonusInteractor
import ru.welnonix.model.analytics.analytics_interface.IAnalyticsCommander
import ru.welnonix.model.api.api_interface.ICouponDish
import ru.welnonix.mvp.model.model_interface.CouponModel
import ru.welnonix.mvp.view.MainLoyaltyDetailedView

@InjectViewState
class MainScreenLoyaltyDetailedPresenter : BasketStatusPresenter<MainLoyaltyDetailedView>() {

    /**
     * The init block runs before any method, so the injected lateinit fields are set by the time
     * attachView reads them.
     */
    init {
        App.getAppComponent().inject(this)
    }

    @Inject
    lateinit var couponModel: CouponModel
    @Inject
    lateinit var analytics: IAnalyticsCommander
    @Inject
    lateinit var loyaltyInteractor: LoyalityBonusInteractor
    @Inject
    lateinit var mainScreenInteractor: MainScreenInteractor

    override fun attachView(view: MainLoyaltyDetailedView) {
        super.attachView(view)

        // The subscription is handed to connect; errors are only printed, so the view gets no new
        // info on failure.
        connect(
                mainScreenInteractor.getPromos(false)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { promosModel ->
                                    if (loyaltyInteractor.kingClubCard != null) {
                                        viewState.showInfo(
                                                loyaltyInteractor.kingClubBalanceWithBasket,
                                                promosModel.kingClubCoupons
                                        )
                                    } else {
                                        // Without a club card the balance shown is 0, but the
                                        // coupons from the emission are still shown.
                                        viewState.showInfo(
                                                0,
                                                promosModel.kingClubCoupons
                                        )
                                    }
                                },
                                { t ->
                                    t.printStackTrace()
                                }
                        )

        )
    }

    fun onCouponSelected(coupon: ICouponDish) {
        couponModel.selectCoupon(coupon)
        viewState.openCouponScreen()
    }

    fun onLaunchSource(isFromBasket: Boolean) {
        analytics.amplitudeCouponSourceFrom = (
                if (isFromBasket) {
                    "loyalty_cart_coupons"
                } else {
                    "loyalty_coronas_coupons"
                })
    }
}
