/*
 * Serves the main-screen promos and their coupons. Personal promos and the game partners' coupons
 * are fetched through the two API services on each call. The coupons of each promo are kept in an
 * in-memory map that setPromoCoupons fills and clearPromoCoupons empties.
 */
package ru.welnonix.data.repository.repository_impl

import io.reactivex.Observable
import io.reactivex.Single
import ru.welnonix.data.repository.repository_interface.PromoRepository
import ru.welnonix.model.api.api_impl.json_model.MainPromos
import ru.welnonix.model.api.api_interface.ApiService
import ru.welnonix.model.api.api_interface.ApiV3Service
import ru.welnonix.model.api.api_interface.ICouponDish

class PromoRepositoryImpl2(
    private val apiService: ApiService,
    private val apiV3Service: ApiV3Service,
    private val newMenuManager: NewMenuManager
) : PromoRepository {

    /**
     * Keyed by promo id. Setting a list for an id that is already there replaces it, and an id
     * never set reads back as null.
     */
    private val promoCoupons: MutableMap<Long, List<ICouponDish>> = hashMapOf()

    override fun getPersonalPromos(): Single<MainPromos> =
        apiV3Service.getPersonalPromo(newMenuManager.getRestaurantIdByMenuMode(), newMenuManager.isDeliveryMode())

    override fun getKingoCoupons(): Observable<List<ICouponDish>> = apiService.getKingoCoupons()

    override fun getPromoCoupons(promoId: Long): List<ICouponDish>? = promoCoupons[promoId]

    override fun setPromoCoupons(promoId: Long, coupons: List<ICouponDish>) {
        promoCoupons[promoId] = coupons
    }

    override fun clearPromoCoupons() {
        promoCoupons.clear()
    }
}
