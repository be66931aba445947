/*
 * Combines a remote menu source with local dish, category, availability and relevance stores.
 * Remote calls are passed straight through. Local reads join each dish row with its category row
 * and map the pair to a domain dish. Lists fetched by id or code are put back into the order the
 * caller asked for. Saving availability rewrites the stored availability rows only when they
 * differ, but it rebuilds category timetables and stores the version hash on every call.
 */
package ru.welnonix.data.repository.repository_impl

import com.jakewharton.rxrelay2.BehaviorRelay
import app.menu.dao.DishAvailabilityStore
import app.menu.dao.DishCategoryStore
import app.menu.dao.DishStore
import app.menu.dao.RelevanceStore
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import java.io.IOException
import okhttp3.internal.toLongOrDefault
import repository.DishAvailabilityRepository2
import ru.welnonix.data.network.source.MenuRemoteDataSource2
import ru.welnonix.data.room_db.entity.bk_menu.DishEntity
import ru.welnonix.data.room_db.mapper.DbDishesMapper
import ru.welnonix.domain.model.address.Coordinates
import ru.welnonix.domain.model.common.IId
import ru.welnonix.model.api.api_impl.LongId
import ru.welnonix.domain.model.delivery.IDeliveryDishAvailability
import ru.welnonix.domain.model.menu.DishTasteCount
import ru.welnonix.domain.model.menu.DishesRequestInfo
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.model.api.api_interface.IDishAvailability
import ru.welnonix.model.api.api_interface.IRestaurant
import schedulers.SchedulerProvider

class DishAvailabilityRepository(
    private val dishAvailabilityRemoteDataSource: MenuRemoteDataSource2,
    private val availabilityLocalDataSource: DishAvailabilityStore,
    private val relevanceLocalDataSource: RelevanceStore,
    private val categoryLocalDataSource: DishCategoryStore,
    private val dishLocalDataSource: DishStore
) : DishAvailabilityRepository2 {

    /**
     * Хранение состояния счетчика вкусов блюд [DishTasteCount].
     */
    private val cachedDishTasteCount = BehaviorRelay.createDefault(DishTasteCount())

    // region Local

    override fun getCachedDishTasteCount(): Single<DishTasteCount> {
        // Because the relay is created with a default, it always holds a value, so this Single
        // emits the latest cached counter at once and does not fail for lack of an element.
        return cachedDishTasteCount.firstOrError()
    }

    override fun cacheTasteCount(tasteCount: DishTasteCount): Completable {
        // The accept runs only on subscription, so calling this without subscribing leaves the
        // cached counter unchanged.
        return Completable.fromAction { cachedDishTasteCount.accept(tasteCount) }
    }

    override fun getLocalAvailableRecommendDishes(): Single<List<DishEntity>> {
        // Returns every row from getAllDishes without filtering, queried on the background
        // scheduler.
        return dishLocalDataSource.getAllDishes().subscribeOn(SchedulerProvider.background())
    }

    override fun getLocalAvailableDishesByIds(ids: List<LongId>): Single<List<IDish>> {
        // Ids equal to 0 are dropped before the query, and the same filtered list drives the
        // reordering below.
        val requestIds = ids.filter { it.id != 0L }
        return dishLocalDataSource.getDishesByIds(requestIds)
            .map { restoreDishOrderByIds(requestIds.map { it.id }, it) }
            .map { dishEntities ->
                dishEntities.mapNotNull {
                    // A dish with no category link, or whose category row is missing, is dropped
                    // from the result. The single-dish lookup below keeps such a dish with a null
                    // category instead.
                    val categoryId = categoryLocalDataSource.getCategoryIdByDishId(it.id) ?: return@mapNotNull null
                    val categoryEntity = categoryLocalDataSource.getCategoryById(categoryId) ?: return@mapNotNull null
                    DbDishesMapper.getDish(it, DbDishesMapper.getDishesCategory(categoryEntity))
                }
            }
    }

    override fun getLocalAvailableDishesByCodes(codes: List<Long>): Single<List<IDish>> {
        // Zero codes are skipped and the rest are converted to strings for the store query, while
        // the reordering uses the unfiltered numeric list.
        val requestCodes = codes.filter { it != 0L }.map { it.toString() }
        return dishLocalDataSource.getDishesByCodes(requestCodes)
            .map { restoreDishOrderByCodes(codes, it) }
            .map { dishEntities ->
                dishEntities.mapNotNull {
                    val categoryId = categoryLocalDataSource.getCategoryIdByDishId(it.id) ?: return@mapNotNull null
                    val categoryEntity = categoryLocalDataSource.getCategoryById(categoryId) ?: return@mapNotNull null
                    DbDishesMapper.getDish(it, DbDishesMapper.getDishesCategory(categoryEntity))
                }
            }
    }

    override fun getLocalAvailableDishEntitiesByCodes(codes: List<Long>): Single<List<DishEntity>> {
        val requestCodes = codes.filter { it != 0L }.map { it.toString() }
        return dishLocalDataSource.getDishesByCodes(requestCodes)
            .map { restoreDishOrderByCodes(codes, it) }
            .subscribeOn(SchedulerProvider.background())
    }

    override fun getLocalAvailableDishByIdObservable(id: IId): Observable<IDish> {
        // A missing dish becomes an IOException error instead of an empty stream.
        return Observable.just(id)
            .map { getLocalAvailableDishByIdFrom(it) ?: throw IOException("dish with id=${it.value} not found in db") }
            .subscribeOn(SchedulerProvider.background())
    }

    override fun getLocalAvailableDishByIdMaybe(id: IId): Maybe<IDish> {
        // When nothing is found, the null result completes the Maybe empty.
        return Maybe.fromCallable { getLocalAvailableDishByIdFrom(id) }
    }

    /**
     * Only a missing dish row yields null. A missing category link or category row still produces
     * a dish, with a null category.
     */
    private fun getLocalAvailableDishByIdFrom(id: IId): IDish? {
        val dishEntity = dishLocalDataSource.getDishById(id) ?: return null
        val categoryId = categoryLocalDataSource.getCategoryIdByDishId(dishEntity.id)
        return if (categoryId != null) {
            val category = categoryLocalDataSource.getCategoryById(categoryId)
            if (category != null) {
                DbDishesMapper.getDish(dishEntity, DbDishesMapper.getDishesCategory(category))
            } else {
                DbDishesMapper.getDish(dishEntity, null)
            }
        } else {
            DbDishesMapper.getDish(dishEntity, null)
        }
    }

    /**
     * Восстанавливает порядок блюд, полученных из базы данных,
     * по изначальному порядку запрошенных id блюд.
     */
    private fun restoreDishOrderByIds(recommendedIds: List<Long>, items: List<DishEntity>): List<DishEntity> {
        // Sorts by each row's position in the requested list. For example, requested [7, 3, 5] and
        // rows [3, 5, 7] get indexes 1, 2, 0 and come out as [7, 3, 5]. A row whose id is not in
        // the list gets -1 and goes first. The sort is stable, so equal indexes keep the store's
        // order. Each comparison scans the list with indexOf.
        return items.sortedWith(object : Comparator<DishEntity> {
            override fun compare(o1: DishEntity, o2: DishEntity): Int {
                val index1 = recommendedIds.indexOf(o1.id)
                val index2 = recommendedIds.indexOf(o2.id)
                return compareValues(index1, index2)
            }
        })
    }

    /**
     * Восстанавливает порядок блюд, полученных из базы данных,
     * по изначальному порядку запрошенных кодов блюд.
     */
    private fun restoreDishOrderByCodes(recommendedCodes: List<Long>, items: List<DishEntity>): List<DishEntity> {
        return items.sortedWith(object : Comparator<DishEntity> {
            override fun compare(o1: DishEntity, o2: DishEntity): Int {
                // A null code searches for null and gets -1. A non-numeric code becomes 0, so it
                // matches a requested 0 if the caller passed one.
                val index1 = recommendedCodes.indexOf(o1.code?.toLongOrDefault(0))
                val index2 = recommendedCodes.indexOf(o2.code?.toLongOrDefault(0))
                return compareValues(index1, index2)
            }
        })
    }
    // endregion

    // region Remote
    override fun getRemoteDishTasteCount(dishRequestInfo: DishesRequestInfo): Single<DishTasteCount> {
        // The remote methods delegate directly to the data source and add no scheduler or caching.
        return dishAvailabilityRemoteDataSource.getDishTasteCount(dishRequestInfo)
    }

    override fun getRemoteAvailabilityHash(restaurantId: Long): Single<String> {
        return dishAvailabilityRemoteDataSource.getDishAvailabilityHash(restaurantId)
    }

    override fun getRemoteAvailability(restaurant: IRestaurant): Single<IDishAvailability> {
        return dishAvailabilityRemoteDataSource.getDishAvailability(restaurant)
    }

    override fun getRemoteDefaultAvailabilityHash(): Single<String> {
        return dishAvailabilityRemoteDataSource.menuResponseHash
    }

    override fun getRemoteDefaultAvailability(isFromDefaultRequest: Boolean): Single<IDishAvailability> {
        return dishAvailabilityRemoteDataSource.getDishAvailabilityWithFlag(isFromDefaultRequest)
    }

    override fun getRemoteDeliveryAvailabilityHash(coordinates: Coordinates): Single<String> {
        return dishAvailabilityRemoteDataSource.getDeliveryResponseHash(coordinates)
    }

    override fun getRemoteDeliveryAvailability(coordinates: Coordinates): Single<IDeliveryDishAvailability> {
        return dishAvailabilityRemoteDataSource.getDeliveryDishAvailability(coordinates)
    }
    // endregion

    override fun saveDishAvailability(dishAvailability: IDishAvailability): Single<Boolean> = Single.fromCallable {
        // Turns the incoming availability into the database rows that will be compared with the
        // stored ones.
        val dishAvailabilityDbEntities = DbDishesMapper.getDishesAvailabilityEntities(dishAvailability)

        // Compares the whole stored list with the new one by equality. On a difference, the old
        // rows are cleared before saving so stale entries do not survive. True means the
        // availability rows were replaced.
        return@fromCallable if (availabilityLocalDataSource.getAvailabilities() != dishAvailabilityDbEntities) {
            availabilityLocalDataSource.clear()
            availabilityLocalDataSource.saveAvailabilities(dishAvailabilityDbEntities)
            true
        } else {
            false
        }.apply {
            // Timetables are always cleared. If categories is null, the category store is left
            // empty.
            categoryLocalDataSource.clear()
            dishAvailability.categories?.filterNotNull()?.forEach { category ->
                categoryLocalDataSource.saveTimetable(category.id, category.makeTimetableJson())
            }

            // The hash is written last, so if any earlier store call throws, the Single errors and
            // the hash is not updated.
            relevanceLocalDataSource.saveHash(dishAvailability.versionHash)
        }
    }
}
