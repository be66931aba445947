/*
 * Records up-sale and promotion analytics through AnalyticsRepository, mostly by passing calls
 * straight through. Up-sale records are built from nullable arguments, and each null leaves that
 * entity field at its default. The promotion filter keeps the stored promotions that match any
 * item of an order, either by coupon code or by dish id. It then hands them back to the repository
 * to be saved.
 */
package ru.welnonix.domain.interactor

import android.text.TextUtils
import io.reactivex.Observable
import repository.AnalyticsRepository
import ru.welnonix.data.room_db.entity.bk_user.UpsaleAnalyticsEntity
import ru.welnonix.domain.model.cart.Promotion
import ru.welnonix.domain.model.order.cart.ICartItem

class AnalyticsStorageInteractor(
    private val analyticsRepository: AnalyticsRepository
) {

    /**
     * A null argument, or an empty name, leaves the matching field of a new UpsaleAnalyticsEntity
     * at its default value.
     */
    private fun prepareAnalyticsUpSaleEntityFrom(
        goodId: Long?,
        goodName: String?,
        source: String?,
        price: Long?
    ): UpsaleAnalyticsEntity {
        val upsaleAnalyticsEntity = UpsaleAnalyticsEntity()

        goodId?.let { upsaleAnalyticsEntity.goodId = it }

        // TextUtils.isEmpty also skips "", so an empty name is never stored.
        if (goodName != null && !TextUtils.isEmpty(goodName))
            upsaleAnalyticsEntity.name = goodName

        source?.let { upsaleAnalyticsEntity.source = it }

        price?.let { upsaleAnalyticsEntity.price = it }
        return upsaleAnalyticsEntity
    }

    fun addUpSale(goodId: Long?, goodName: String?, source: String?, price: Long?) {
        analyticsRepository.addUpsale(prepareAnalyticsUpSaleEntityFrom(goodId, goodName, source, price))
    }

    fun clearPromotions() = analyticsRepository.clearPromotions()

    fun clearUpSales() = analyticsRepository.clearUpsales()

    fun getPromotions() = analyticsRepository.getPromotions()

    /**
     * Turns the repository's up-sale stream into an Observable for callers.
     */
    fun getUpSales(): Observable<List<UpsaleAnalyticsEntity>> {
        return analyticsRepository
            .getUpsales()
            .toObservable()
    }

    /**
     * Builds the same kind of entity as addUpSale but never sets a name, and the price here cannot
     * be null.
     */
    fun removeUpSale(goodId: Long?, source: String?, price: Long) {
        analyticsRepository.removeUpsale(prepareAnalyticsUpSaleEntityFrom(goodId, null, source, price))
    }

    fun savePromotionViewedByUser(promotion: Promotion) =
        analyticsRepository.savePromotionViewedByUser(promotion)

    /**
     * Keeps a promotion when any item's coupon code, parsed as a number, equals its couponCode, or
     * the item's publicId equals its dishId. For example, an item with coupon code "123" keeps a
     * promotion whose couponCode is 123. A coupon code that is not a number parses to null.
     */
    fun savePromotionsWithAddedCoupons(orderItems: List<ICartItem>) {
        val result = analyticsRepository.getPromotions().filter { promotion ->
            orderItems.any {
                (it.rootCommodity.couponCode?.toLongOrNull() == promotion.couponCode)
                        || (it.rootCommodity.publicId.toLong() == promotion.dishId)
            }
        }
        analyticsRepository.savePromotionsWithAddedCoupons(result)
    }

    /**
     * Fixed texts that can be passed as the source argument of addUpSale and removeUpSale.
     */
    companion object {
        const val NEW_CART = "НОВАЯ КОРЗИНА"
        const val DELIVERY_MIN_ORDER_PRICE_SOURCE = "КОРЗИНА (доставка, добор)"
        const val CART_STEP_ONE_SOURCE = "КОРЗИНА (1 шаг)"
        const val AFTER_DISH_SOURCE = "ПОСЛЕ БЛЮДА"
    }
}
