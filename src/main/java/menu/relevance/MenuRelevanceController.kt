/*
 * Checks menu availability and coupons on a timer whose period comes from remote configuration,
 * and skips any tick that comes while menu and restaurant initialization is in progress. Each tick
 * updates dishes and categories, then requests a menu update when the remote availability hash
 * differs from the stored one, then refreshes coupons when their version hash differs from the
 * stored version. Errors within a tick are logged and swallowed, so the timer keeps running.
 * Nothing runs until startObserving subscribes.
 */
package menu.relevance

import app.interactor.CartAddressesInteractor
import repository.DishAvailabilityRepository2
import app.events.Signals.Singleton2 as Singleton
import app.analytics.RemoteConfigStore
import app.feature.interactor.CouponInteractor
import menu.UpdateDishesAndCategoriesUseCase
import startup.SingleProducer as IsMenuAndRestaurantsInitializationInProgressUseCase
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import menu.RequestMenuUpdateUseCase
import ordertype.IsDeliveryOrderTypeSelectedUseCase
import app.menu.dao.RelevanceStore
import restaurant.GetRestaurantIdBySelectedOrderTypeUseCase
import ru.welnonix.common.logging.local.Logger
import ru.welnonix.data.repository.repository_impl.CouponRepositoryImpl2
import ru.welnonix.domain.model.menu.MenuUpdateRequest
import schedulers.SchedulerProvider
import java.util.concurrent.TimeUnit

/**
 * Контроллер, управляющий обновлением меню, купонов и данных связанных с обоими.
 */
class MenuRelevanceController(
    configurationInteractor: RemoteConfigStore,
    private val loyaltyRepository: CouponRepositoryImpl2,
    private val relevanceLocalDataSource: RelevanceStore,
    private val couponInteractor: CouponInteractor,
    private val updateDishesAndCategoriesUseCase: UpdateDishesAndCategoriesUseCase,
    private val dishAvailabilityRepository: DishAvailabilityRepository2,
    private val deliveryAddressInteractor: CartAddressesInteractor,
    private val isDeliveryOrderTypeSelectedUseCase: IsDeliveryOrderTypeSelectedUseCase,
    private val getRestaurantIdBySelectedOrderTypeUseCase: GetRestaurantIdBySelectedOrderTypeUseCase,
    private val requestMenuUpdateUseCase: RequestMenuUpdateUseCase,
    private val isMenuAndRestaurantsInitializationInProgressUseCase: IsMenuAndRestaurantsInitializationInProgressUseCase,
) {

    /**
     * At most one timer chain runs, because startObserving disposes this subscription before
     * replacing it.
     */
    private var subscription: Disposable? = null

    /**
     * The stream is cold: the timer starts on subscription and first fires after one full period.
     * flatMap lets a slow refresh overlap the next tick.
     */
    private val menuUpdates = Observable
        .interval(configurationInteractor.menuRelevanceRefreshTimeSeconds, TimeUnit.SECONDS)
        .flatMapSingle { isMenuAndRestaurantsInitializationInProgressUseCase() }
        .filter { inProgress -> !inProgress }
        .flatMap {
            val restaurantId = getRestaurantIdBySelectedOrderTypeUseCase()
            val isDelivery = isDeliveryOrderTypeSelectedUseCase()
            // An id of 0 counts as missing, so a non-delivery order with id 0 gets the default
            // availability hash.
            if (restaurantId == null || restaurantId == 0L) {
                refreshAvailability(null, isDelivery)
            } else {
                refreshAvailability(restaurantId, isDelivery)
            }
        }
        .subscribeOn(SchedulerProvider.ioScheduler())
        .observeOn(SchedulerProvider.ioScheduler())

    /**
     * Delivery is checked first, so the address coordinates decide availability and restaurantId
     * is ignored. An error here is logged by refreshAvailability and skips the rest of the tick.
     */
    private fun fetchAvailabilityHash(restaurantId: Long?, isDelivery: Boolean): Single<String> =
        when {
            isDelivery -> deliveryAddressInteractor
                .getCurrentOrLastCoords()
                .flatMap { coordinates ->
                    dishAvailabilityRepository.getRemoteDeliveryAvailabilityHash(coordinates)
                }
            restaurantId == null -> dishAvailabilityRepository.getRemoteDefaultAvailabilityHash()
            else -> dishAvailabilityRepository.getRemoteAvailabilityHash(restaurantId)
        }.doOnError { Logger.w("error during hash request") }

    private fun refreshAvailability(restaurantId: Long?, isDelivery: Boolean): Observable<Singleton> {
        // Dishes and categories are updated before the hash fetch, and coupons are checked only
        // after the menu step completes. Any error is logged and replaced by one Singleton, which
        // skips the rest of this tick without ending the timer stream.
        return updateDishesAndCategories()
            .observeOn(SchedulerProvider.ioScheduler())
            .flatMap { fetchAvailabilityHash(restaurantId, isDelivery) }
            .flatMapCompletable { hash ->
                if (hash.isNotEmpty()) {
                    refreshMenuIfHashChanged(hash)
                } else {
                    Completable.complete()
                }
            }
            .andThen(Observable.defer { fetchCoupons(restaurantId, isDelivery) })
            .onErrorReturn { throwable ->
                Logger.e(throwable)
                Singleton
            }
    }

    private fun updateDishesAndCategories() = updateDishesAndCategoriesUseCase.invoke()

    private fun fetchCoupons(restaurantId: Long?, isDelivery: Boolean): Observable<Singleton> {
        val request = loyaltyRepository.getCouponsVersionHash(restaurantId, isDelivery)
            .doOnError { Logger.w("error during coupons hash request") }

        return request
            .flatMap { hash ->
                if (hash != relevanceLocalDataSource.getRelevanceVersion()) couponInteractor.refreshCoupons()
                return@flatMap Observable.just(Singleton)
            }
            .subscribeOn(SchedulerProvider.ioScheduler())
    }

    /**
     * defer reads the stored hash at subscription time. With a stored "a" and a received "b", a
     * timer-triggered menu update is requested; a received "a" requests none.
     */
    private fun refreshMenuIfHashChanged(hash: String) = Completable.defer {
        val currentHash = relevanceLocalDataSource.getRelevanceHash()
        if (currentHash != hash) {
            requestMenuUpdateUseCase(
                MenuUpdateRequest(
                    calledByTimer = true
                )
            )
        } else {
            Completable.complete()
        }
    }

    /**
     * Disposing first means repeated calls restart the timer instead of stacking timers. An error
     * that escapes refreshAvailability ends the stream until this method is called again.
     */
    fun startObserving() {
        subscription?.dispose()
        subscription = menuUpdates.subscribe({
        }, { throwable ->
            Logger.e(throwable)
        })
    }

    /**
     * The disposed subscription stays in the field, and startObserving can still restart the timer
     * later.
     */
    fun stopObserving() {
        subscription?.dispose()
    }
}
