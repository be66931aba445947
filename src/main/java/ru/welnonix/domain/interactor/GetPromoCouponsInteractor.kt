/*
 * Returns a promo's coupons, caching them per promo id in PromoRepository, and fetches only for
 * Kingo-game promos. Each coupon takes its generatedId from a known coupon with the same code, and
 * coupons the basket would refuse are dropped. Every checkout emission from BasketInteractor wipes
 * the cache, so coupons are fetched again after an order.
 */
package ru.welnonix.domain.interactor

import io.reactivex.Observable
import ru.welnonix.data.repository.repository_interface.CouponRepository
import ru.welnonix.data.repository.repository_interface.PromoRepository
import ru.welnonix.model.api.api_impl.Promo
import ru.welnonix.model.api.api_interface.ICouponDish
import ru.welnonix.model.api.api_interface.IPromo
import ru.welnonix.refactor.interactor.BasketInteractor
import javax.inject.Inject

class GetPromoCouponsInteractor @Inject constructor(
    private val promoRepository: PromoRepository,
    private val basketInteractor: BasketInteractor,
    private val couponRepository: CouponRepository
) {
    init {
        // Each emission of the checkout subject empties the promo coupon cache.
        basketInteractor.updateMyOrdersOnCheckoutSubject.subscribe { promoRepository.clearPromoCoupons() }
    }

    private fun getPromoCouponsInner(promo: IPromo): Observable<List<ICouponDish>> {
        val promoId = promo.id

        val coupons = promoRepository.getPromoCoupons(promoId)
        if (coupons != null) return Observable.just(coupons)

        // An empty placeholder is stored before fetching. A second call during loading gets the
        // empty list, and the empty list stays cached if the promo is not Kingo. A failed Kingo
        // fetch clears the cached coupons, so the next call fetches again.
        promoRepository.setPromoCoupons(promoId, arrayListOf())

        return when (promo.action) {
            Promo.Action.GAME_KINGO -> {
                promoRepository.getKingoCoupons().doOnNext {
                    couponRepository.addCoupons(it)
                }.doOnNext {
                    promoRepository.setPromoCoupons(promoId, it)
                }.doOnError {
                    // The error still reaches the subscriber after the cache is cleared.
                    promoRepository.clearPromoCoupons()
                }
            }
            else -> {
                // Non-Kingo promos complete without items, and toList in getPromoCoupons turns
                // that into one empty list.
                Observable.empty()
            }
        }
    }

    /**
     * Emits a single list once the inner source completes, since toList collects every coupon that
     * passes the filter.
     */
    fun getPromoCoupons(promo: IPromo): Observable<List<ICouponDish>> =
        getPromoCouponsInner(promo).flatMap { Observable.fromIterable(it) }
            .map { coupon ->
                val code = coupon.getCode()
                // A coupon whose code is already in CouponRepository takes that entry's
                // generatedId, so the same code keeps one generated id, and unknown codes keep
                // their own.
                if (couponRepository.getCouponsByCode().containsKey(code)) {
                    val couponGood = couponRepository.getCouponsByCode()[code]!!
                    coupon.generatedId = couponGood.generatedId
                }
                coupon
            }.filter { coupon ->
                basketInteractor.canPrivateCouponBeAdded(coupon.uniquePrivateId)
            }.toList().toObservable()

}
