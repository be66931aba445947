/*
 * Drives the hot coupons screen. It watches the user's auth state and loads hot coupons once the
 * user is authenticated. It then runs a one-second ticker that recomputes each coupon's remaining
 * time and drops coupons about to expire. Coupon lists reach the ticker from loyaltyInteractor or
 * from the toolbar stream on updateMenuCouponsInteractor, and each new list replaces the running
 * ticker through timerDisposable. A deeplink coupon id stored beforehand is matched by coupon code
 * after the next load, opened, and then cleared. The toolbar coupon state is set on first attach
 * and reset to null on destroy.
 */
package ru.welnonix.feature.loyalty.hot_coupon

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import moxy.InjectViewState

import ru.welnonix.domain.interactor.LoyaltyInteractor
import ru.welnonix.domain.interactor.MenuCouponState
import ru.welnonix.domain.interactor.UpdateMenuCouponsInteractor
import ru.welnonix.domain.interactor.UserInteractor

import ru.welnonix.mvp.model.model_interface.CouponModel as CouponInteractor

import ru.welnonix.App
import ru.welnonix.model.api.api_interface.UserAAAStateType
import ru.welnonix.domain.model.coupon.HotCoupon
import ru.welnonix.mvp.presenter.BasketStatusPresenter

import ru.welnonix.feature.loyalty.hot_coupon.CouponWithRemainingTime

import java.util.concurrent.TimeUnit

@InjectViewState
class HotCouponsPresenter : BasketStatusPresenter<HotCouponsView>() {

    @Inject
    lateinit var updateMenuCouponsInteractor: UpdateMenuCouponsInteractor

    @Inject
    lateinit var couponInteractor: CouponInteractor

    @Inject
    lateinit var loyaltyInteractor: LoyaltyInteractor

    @Inject
    lateinit var userInteractor: UserInteractor

    /**
     * Tracks only the current ticker so a new list can stop the old one; it starts empty, so the
     * first dispose has nothing to stop.
     */
    private var timerDisposable: Disposable = Disposables.empty()

    private var deeplinkCouponId = ""

    init {
        App.getAppComponent().inject(this)
    }

    override fun onFirstViewAttach() {
        // startWith pushes the current auth value first, so the screen reacts at once and again on
        // every later change; any non-authenticated state stops the ticker and shows an empty
        // list.
        val authSubscription = userInteractor.authState
            .startWith(userInteractor.authStateValue)
            .subscribe({
                if (it == UserAAAStateType.AUTHENTICATED) {
                    loadHotCoupons(false)
                } else {
                    timerDisposable.dispose()
                    viewState.showHotCoupons(emptyList(), false)
                }
            })
        connect(authSubscription)
        updateMenuCouponsInteractor.setToolbarInitialShowHotCouponStateTo(MenuCouponState.HOT_COUPON_STATE)

        // Lists coming from the toolbar restart the ticker with those coupons instead of loading
        // them again.
        val subscription = updateMenuCouponsInteractor
            .hotCouponRemainingTimeFromToolbar
            .subscribe {
                startUpdateRemainingTimeTimer(it)
            }
        connect(subscription)
    }

    private fun clearDeeplinkCouponId() {
        deeplinkCouponId = ""
    }

    private fun tryToOpenDeeplinkCoupon(coupons: List<HotCoupon>) {
        val coupon = findHotCouponById(deeplinkCouponId, coupons)
        coupon?.let {
            openHotCoupon(it)
        }
    }

    private fun findHotCouponById(id: String, coupons: List<HotCoupon>): HotCoupon? {
        // Deeplink ids are compared with the coupon code, and the first match wins.
        return coupons.firstOrNull { it.coupon.code == id }
    }

    private fun shouldOpenDeeplinkHotCoupon(): Boolean {
        return deeplinkCouponId.isNotEmpty()
    }

    private fun loadHotCoupons(isSwipeToRefresh: Boolean) {
        val subscription = loyaltyInteractor.hotCoupons
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                if (isSwipeToRefresh) viewState.showSwrLoading() else viewState.showLoading()
            }
            .doFinally {
                if (isSwipeToRefresh) viewState.hideSwrLoading() else viewState.hideLoading()
                // Runs when the load ends, whether it succeeds or fails, so a stored deeplink id
                // is tried only for the load that ends here.
                clearDeeplinkCouponId()
            }
            .subscribe({ coupons ->
                startUpdateRemainingTimeTimer(coupons)
                if (shouldOpenDeeplinkHotCoupon()) {
                    tryToOpenDeeplinkCoupon(coupons)
                }
            }, {
                errorHandler.onError(it)
            })
        connect(subscription)
    }

    private fun startUpdateRemainingTimeTimer(coupons: List<HotCoupon>) {
        // Re-emits the same coupons every second so the remaining time gets recomputed
        val timerSource = Observable.timer(1000L, TimeUnit.MILLISECONDS)
            .repeat()
            .map {
                coupons
            }
        // Stops the previous ticker before starting one for the new list, so two tickers do not
        // both update the view.
        timerDisposable.dispose()

        // just gives an immediate first render, and the timer source then adds one emission per
        // second.
        val disposable = Observable.just(coupons)
            .mergeWith(timerSource)
            .map {
                filterRemainingCoupons(it)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                viewState.showHotCoupons(it, false)
            }, {
                errorHandler.onError(it)
            })
        timerDisposable = disposable
        connect(disposable)
    }

    private fun filterRemainingCoupons(coupons: List<HotCoupon>): List<CouponWithRemainingTime> {
        // Keeps coupons with more than one second left: an end time 1500 ms away stays, while one
        // 800 ms away is dropped on this tick.
        return coupons.filter { it.endTime - System.currentTimeMillis() > 1000 }
            .map { CouponWithRemainingTime(it, computeRemainingTime(it.endTime)) }
    }

    private fun computeRemainingTime(endTimeMillis: Long): RemainingTime {
        // Example: 3,725,000 ms left gives 1 hour, 125,000 ms remainder / 60,000 = 2 minutes,
        // 5,000 ms / 1000 = 5 seconds; hours are not capped at 24.
        val timeDifferenceInMillis = (endTimeMillis - System.currentTimeMillis()).toInt()
        val amountOfHours = timeDifferenceInMillis / MILLIS_IN_HOUR
        val amountOfMinutes = timeDifferenceInMillis % MILLIS_IN_HOUR / MILLIS_IN_MINUTE
        val amountOfSeconds = timeDifferenceInMillis % MILLIS_IN_MINUTE / MILLIS_IN_SECOND

        return RemainingTime(amountOfHours, amountOfMinutes, amountOfSeconds)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the toolbar state set in onFirstViewAttach.
        updateMenuCouponsInteractor.setToolbarInitialShowHotCouponStateTo(null)
    }

    fun handleEmptyStateButtonClick() {
        if (userInteractor.isAuthorized) viewState.openMenu()
        else viewState.openAuthScreen()
    }

    fun handleSwipeRefresh() {
        loadHotCoupons(true)
    }

    fun openHotCoupon(hotCoupon: HotCoupon) {
        // Stores the coupon on the shared coupon interactor before the view opens the details
        // screen.
        couponInteractor.selectedCoupon = hotCoupon.coupon
        viewState.openCouponDetails()
    }

    fun setHotCouponFromDeeplinkId(hotCouponId: String?) {
        // Null becomes empty, which shouldOpenDeeplinkHotCoupon treats as no deeplink; the id is
        // used by the next loadHotCoupons.
        this.deeplinkCouponId = hotCouponId ?: ""
    }

    override fun detachView(view: HotCouponsView) {
        super.detachView(view)
        // The error handler follows the same view lifecycle as the presenter.
        errorHandler.detachView(view)
    }

    override fun attachView(view: HotCouponsView) {
        super.attachView(view)
        errorHandler.attachView(view)
    }

    companion object {
        /**
         * Millisecond sizes used by computeRemainingTime to split a duration into hours, minutes
         * and seconds.
         */
        const val MILLIS_IN_SECOND = 1000

        const val MILLIS_IN_MINUTE = MILLIS_IN_SECOND * 60

        const val MILLIS_IN_HOUR = MILLIS_IN_MINUTE * 60
    }

}
