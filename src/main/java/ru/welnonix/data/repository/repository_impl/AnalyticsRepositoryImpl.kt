/*
 * Keeps a count per upsale source and good in a local store, raising it on each add and lowering
 * or deleting it on each remove. These writes run as fire-and-forget Rx chains whose errors are
 * only logged, so callers never see failures. Per-order lists of dish and taste pairs live in an
 * in-memory map that lasts only as long as this instance. Promotion calls pass straight through to
 * the current user's prefs source.
 */
package ru.welnonix.data.repository.repository_impl

import android.annotation.SuppressLint
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import upsale.UpsaleAnalyticsStore
import repository.AnalyticsRepository
import ru.welnonix.common.logging.local.Logger
import ru.welnonix.data.prefs.source.AppPrefsForCurrentUserDataSource
import ru.welnonix.data.room_db.entity.bk_user.UpsaleAnalyticsEntity
import ru.welnonix.domain.model.cart.Promotion
import ru.welnonix.domain.model.common.IPublicId
import ru.welnonix.domain.model.menu.DishTaste

@SuppressLint("CheckResult")
class AnalyticsRepositoryImpl(
    private val upsaleLocalDataSource: UpsaleAnalyticsStore,
    private val appPrefsForCurrentUserDataSource: AppPrefsForCurrentUserDataSource
) : AnalyticsRepository {

    /**
     * Insertion-ordered and never cleared here; saving again for the same order id replaces that
     * order's earlier list.
     */
    private val orderDishIdToTasteMap: MutableMap<Long, List<Pair<IPublicId, DishTaste>>> = LinkedHashMap()

    override fun addUpsale(entity: UpsaleAnalyticsEntity) {
        // A stored record for the same source and goodId is mutated in place and saved back, so
        // stored quantity 2 is saved as 3. If nothing is stored, the passed entity is saved
        // unchanged and its own quantity is the starting count.
        upsaleLocalDataSource.getUpsale(entity.source, entity.goodId)
            .map {
                it.apply { quantity += 1 }
            }
            .defaultIfEmpty(entity)
            .flatMapCompletable { upsale ->
                upsaleLocalDataSource.saveUpsale(upsale)
            }
            .subscribe({}, { Logger.e(it) })
    }

    override fun removeUpsale(entity: UpsaleAnalyticsEntity) {
        // An empty Maybe (nothing stored) completes without any write. Quantity 1 or lower deletes
        // the record, and quantity 3 is saved as 2.
        upsaleLocalDataSource.getUpsale(entity.source, entity.goodId)
            .flatMapCompletable { upsale ->
                if (upsale.quantity <= 1) upsaleLocalDataSource.deleteUpsale(upsale)
                else {
                    upsale.apply { quantity -= 1 }
                    upsaleLocalDataSource.saveUpsale(upsale)
                }
            }
            .subscribe({}, { Logger.e(it) })
    }

    override fun clearUpsales() {
        upsaleLocalDataSource.clearUpsales()
            .subscribe({}, { Logger.e(it) })
    }

    override fun getUpsales(): Single<List<UpsaleAnalyticsEntity>> = upsaleLocalDataSource.getUpsales()

    override fun saveDishIdToTasteMap(orderId: Long, dishIdToTasteMap: List<Pair<IPublicId, DishTaste>>): Completable =
        Completable.fromAction { orderDishIdToTasteMap[orderId] = dishIdToTasteMap }

    override fun getDishIdToTasteListByOrderId(id: Long): Maybe<List<Pair<IPublicId, DishTaste>>>
    = Maybe.fromCallable { orderDishIdToTasteMap[id] }

    override fun savePromotionViewedByUser(viewedPromotion: Promotion) {
        appPrefsForCurrentUserDataSource.savePromotionViewedByUser(viewedPromotion)
    }

    override fun getPromotions(): List<Promotion> = appPrefsForCurrentUserDataSource.getPromotions()

    override fun clearPromotions()
        = appPrefsForCurrentUserDataSource.clearPromotions()

    override fun savePromotionsWithAddedCoupons(promotions: List<Promotion>)
        = appPrefsForCurrentUserDataSource.savePromotionsWithAddedCoupons(promotions)
}
