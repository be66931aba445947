package ru.welnonix.data.repository.repository_interface

import io.reactivex.Observable
import io.reactivex.Single
import ru.welnonix.model.api.api_impl.json_model.MainPromos
import ru.welnonix.model.api.api_interface.ICouponDish

/**
 * The promos of the main screen and the coupons each promo offers, kept for the session.
 */
interface PromoRepository {

    /**
     * The promos made for the signed-in user, for the restaurant and order type of the current menu.
     */
    fun getPersonalPromos(): Single<MainPromos>

    /**
     * The coupons of the game's partners.
     */
    fun getKingoCoupons(): Observable<List<ICouponDish>>

    /**
     * Null while the coupons of the promo have not been asked for.
     */
    fun getPromoCoupons(promoId: Long): List<ICouponDish>?

    fun setPromoCoupons(promoId: Long, coupons: List<ICouponDish>)

    fun clearPromoCoupons()
}
