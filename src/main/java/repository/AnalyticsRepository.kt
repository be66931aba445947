package repository

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import ru.welnonix.data.room_db.entity.bk_user.UpsaleAnalyticsEntity
import ru.welnonix.domain.model.cart.Promotion
import ru.welnonix.domain.model.common.IPublicId
import ru.welnonix.domain.model.menu.DishTaste

/**
 * What analytics needs to remember between screens: upsales added to the cart, promotions the user
 * viewed, and the tastes chosen in past orders.
 */
interface AnalyticsRepository {
    fun addUpsale(entity: UpsaleAnalyticsEntity): Unit
    fun removeUpsale(entity: UpsaleAnalyticsEntity): Unit
    fun clearUpsales(): Unit
    fun getUpsales(): Single<List<UpsaleAnalyticsEntity>>
    fun saveDishIdToTasteMap(orderId: Long, dishIdToTasteMap: List<Pair<IPublicId, DishTaste>>): Completable
    fun getDishIdToTasteListByOrderId(id: Long): Maybe<List<Pair<IPublicId, DishTaste>>>
    fun savePromotionViewedByUser(viewedPromotion: Promotion): Unit
    fun getPromotions(): List<Promotion>
    fun clearPromotions(): Unit
    fun savePromotionsWithAddedCoupons(promotions: List<Promotion>): Unit
}
