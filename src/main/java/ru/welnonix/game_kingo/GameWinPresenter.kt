/*
 * Shows the won coupon and routes the user's follow-up action by coupon type, all read from the
 * injected game model. On first attach, a COUPON type shows the preview image plus name and terms
 * of use, while every other type, including a null type, shows only the full image. A click on the
 * action opens an order flow for COUPON or a partner web view with the coupon link for
 * PARTNER_LINK, and does nothing for other types or null.
 */
package ru.welnonix.game_kingo

import javax.inject.Inject

import moxy.InjectViewState

import ru.welnonix.App
import ru.welnonix.data.repository.repository_interface.UserRepository
import ru.welnonix.model.analytics.analytics_interface.IAnalyticsCommander
import ru.welnonix.model.api.api_impl.CouponDish
import ru.welnonix.mvp.model.game.GameModel
import ru.welnonix.mvp.base.BasePresenter

@InjectViewState
class GameWinPresenter : BasePresenter<GameWinView>() {
    companion object {
        private var TAG = "GameWinPresenter"
    }

    @Inject
    lateinit var analytics: IAnalyticsCommander
    @Inject
    lateinit var gameModel: GameModel
    @Inject
    lateinit var userRepository: UserRepository


    init {
        App.getAppComponent().inject(this)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // The coupon's fields are read directly below, so it has to be present whenever this
        // screen attaches.
        val coupon = gameModel.coupon
        val couponType = gameModel.couponType

        if (couponType != null){
            when (couponType) {
                CouponDish.CouponType.COUPON -> {
            viewState.showCouponImage(coupon.previewImage)
            viewState.showCouponText(coupon.name, coupon.termOfUse)

                }
                else -> { viewState.showCouponImage(coupon.image) }
            }
        } else {
            viewState.showCouponImage(coupon.image)
        }

    }

    fun onGetCouponActionClick() {
        val couponType = gameModel.couponType
        if (couponType != null) {
            when(couponType) {
                CouponDish.CouponType.COUPON -> { viewState.showMakeOrder()
                }
                CouponDish.CouponType.PARTNER_LINK -> { viewState.showPartnerWebView(gameModel.coupon.link) }
                else -> { }
            }
        }
    }

    /**
     * Passes the type even when it is null, unlike the click handler, which ignores a null type.
     */
    fun onReturnFromAd() {
        val couponType = gameModel.couponType
        viewState.showCoupon(couponType, gameModel.coupon)
    }


}
