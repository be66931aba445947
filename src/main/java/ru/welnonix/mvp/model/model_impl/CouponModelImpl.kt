/*
 * Holds the last loaded common and private coupon lists and the selected coupon in memory, and
 * publishes each newly loaded pair through couponsSubject. Every request reads the restaurant id
 * and the order type from NewMenuManager at the moment it is made, so a change of menu mode takes
 * effect on the next load. refreshCoupons loads both lists, while reloadCouponList reloads only
 * the private list and keeps the cached common one. resume starts a refresh only after
 * setNeedsRefresh(true).
 */
package ru.welnonix.mvp.model.model_impl

import android.annotation.SuppressLint
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import ru.welnonix.data.repository.repository_impl.NewMenuManager
import ru.welnonix.data.repository.repository_interface.UserRepository
import ru.welnonix.model.api.api_impl.json_model.JsonActionLog
import ru.welnonix.model.api.api_interface.ApiService
import ru.welnonix.model.api.api_interface.ICouponDish
import ru.welnonix.model.other.DeliveryOrderType
import ru.welnonix.mvp.model.model_interface.CouponModel

/**
 * Loads the coupons of the restaurant and order type of the current menu; the private ones only for
 * a signed-in user.
 */
@SuppressLint("CheckResult")
class CouponModelImpl(
    private val apiService: ApiService,
    private val userRepository: UserRepository,
    private val newMenuManager: NewMenuManager
) : CouponModel {

    /**
     * A PublishSubject replays nothing, so a late subscriber gets no pair until the next load; use
     * commonCoupons() and privateCoupons() for the current lists.
     */
    private val couponsSubject: PublishSubject<Pair<List<ICouponDish>, List<ICouponDish>>> = PublishSubject.create()
    private var commonCoupons: List<ICouponDish> = emptyList()
    private var privateCoupons: List<ICouponDish> = emptyList()
    private var needsRefresh = false

    override var selectedCoupon: ICouponDish? = null

    override fun selectCoupon(coupon: ICouponDish) {
        selectedCoupon = coupon
    }

    override fun commonCoupons(): List<ICouponDish> = commonCoupons

    override fun privateCoupons(): List<ICouponDish> = privateCoupons

    override fun couponsUpdateObservable(): Observable<Pair<List<ICouponDish>, List<ICouponDish>>> = couponsSubject

    override fun refreshCoupons() {
        // Each source falls back to an empty list on error, so one failed request empties only its
        // own list and the zip still emits.
        Observable.zip(
            loadCommonCoupons().onErrorReturnItem(emptyList()),
            loadPrivateCoupons().onErrorReturnItem(emptyList()),
            { common: List<ICouponDish>, personal: List<ICouponDish> -> Pair(common, personal) })
            .subscribe({ onCouponsLoaded(it.first, it.second) }, { it.printStackTrace() })
    }

    override fun updateCoupons() {
        refreshCoupons()
    }

    override fun reloadCouponList() {
        loadPrivateCoupons().onErrorReturnItem(emptyList()).subscribe({ onCouponsLoaded(commonCoupons, it) }, { it.printStackTrace() })
    }

    override fun getCouponByCode(code: String): Observable<ICouponDish> {
        val orderType = newMenuManager.menuMode.deliveryOrderType
        // The delivery flag is true only for DELIVERY, and the parking flag only for
        // KING_DRIVE_PARKING; any other order type sends both as false.
        return apiService.getCouponByCode(
            newMenuManager.getRestaurantIdByMenuMode(),
            code,
            orderType == DeliveryOrderType.DELIVERY,
            orderType == DeliveryOrderType.KING_DRIVE_PARKING
        )
    }

    override fun loadCouponByCode(code: String): Observable<ICouponDish> =
        getCouponByCode(code).doOnNext { selectedCoupon = it }

    override fun saveToBasket(coupon: ICouponDish) {
        // Only logs the add action; the coupon lists and the selection stay unchanged.
        logCouponAction(ADD_COUPON_ACTION, coupon)
    }

    override fun logOpenCoupon(coupon: ICouponDish?) {
        coupon?.also { logCouponAction(OPEN_COUPON_ACTION, it) }
    }

    override fun setNeedsRefresh(needsRefresh: Boolean) {
        this.needsRefresh = needsRefresh
    }

    override fun resume() {
        if (needsRefresh) {
            // The flag is cleared before the refresh, so repeated resume calls start only one
            // load.
            needsRefresh = false
            refreshCoupons()
        }
    }

    private fun loadCommonCoupons(): Observable<List<ICouponDish>> {
        val orderType = newMenuManager.menuMode.deliveryOrderType
        return apiService.getCoupons(
            newMenuManager.getRestaurantIdByMenuMode(),
            orderType,
            orderType == DeliveryOrderType.KING_DRIVE_PARKING
        )
    }

    private fun loadPrivateCoupons(): Observable<List<ICouponDish>> {
        // A signed-out user gets an empty list without a request, so the next load clears any
        // cached private coupons.
        if (!userRepository.isAuthorized()) return Observable.just(emptyList())
        val orderType = newMenuManager.menuMode.deliveryOrderType
        return apiService.getPrivateCoupons(
            newMenuManager.getRestaurantIdByMenuMode(),
            orderType,
            orderType == DeliveryOrderType.KING_DRIVE_PARKING
        )
    }

    private fun onCouponsLoaded(common: List<ICouponDish>, personal: List<ICouponDish>) {
        commonCoupons = common
        privateCoupons = personal
        // Swaps the selection for the freshly loaded coupon with the same id, so it carries the
        // current data; if no coupon has that id, the old object is kept.
        selectedCoupon?.also { selected ->
            (common + personal).firstOrNull { it.id == selected.id }?.also { selectedCoupon = it }
        }
        // Emits after the caches are updated, so a subscriber that reads commonCoupons() sees the
        // new lists.
        couponsSubject.onNext(Pair(common, personal))
    }

    private fun logCouponAction(action: String, coupon: ICouponDish) {
        // The extra is the text "id=" followed by the coupon id's string form; for example, id 15
        // gives "id=15".
        val log = JsonActionLog(action).apply { addExtra(ID_EXTRA + coupon.id) }
        // Sent on the io scheduler and not awaited; a failure is only printed and doesn't reach
        // the caller.
        apiService.logAction(listOf(log))
            .subscribeOn(Schedulers.io())
            .subscribe({}, { it.printStackTrace() })
    }

    private companion object {
        const val OPEN_COUPON_ACTION = "open_coupon"
        const val ADD_COUPON_ACTION = "add_coupon"
        const val ID_EXTRA = "id="
    }
}
