/*
 * Periodically checks whether the locally stored goods catalog, menu availability and coupons
 * still match the server, and triggers reloads where they differ. Each timer tick reads the
 * current restaurant and mode. It then runs the catalog version check, the availability hash
 * comparison and the coupon hash comparison, in that order. Nothing runs until start subscribes.
 * Start and stop share one stored subscription, so restarting replaces the loop rather than adding
 * a second one.
 */
package ru.welnonix.data.room_db.update_service.update_impl

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import ru.welnonix.data.repository.repository_impl.NewMenuManager
import ru.welnonix.data.repository.repository_interface.UserRepository
import ru.welnonix.data.room_db.db_access.dao.persistent.RelevanceDao
import ru.welnonix.data.room_db.processing_service.service_impl.PersistenceManager
import ru.welnonix.model.api.api_interface.ApiService
import ru.welnonix.model.configuration.configuration_impl.BurgerConf
import ru.welnonix.mvp.model.model_interface.CouponModel
import ru.welnonix.util.RxUtil
import javax.inject.Inject

class MenuRelevanceWorker @Inject constructor(
    private val apiService: ApiService,
    private val relevanceDao: RelevanceDao,
    private val persistenceManager: PersistenceManager,
    private val userRepository: UserRepository,
    private val newMenuManager: NewMenuManager,
    private val couponModel: CouponModel
) {

    /**
     * Built once at construction, so the configured interval is read then, and the first tick
     * comes only after one full interval. flatMap lets a slow tick overlap the next one rather
     * than queueing it.
     */
    private val updates: Observable<RxUtil.Irrelevant> = Observable.interval(refreshIntervalMillis(), TimeUnit.MILLISECONDS)
        .flatMap {
            val restaurantIdByMenuMode = newMenuManager.getRestaurantIdByMenuMode()
            // A missing or zero restaurant id makes the tick emit a placeholder without any server
            // calls.
            if (restaurantIdByMenuMode != null && restaurantIdByMenuMode != 0L) {
                buildUpdateObservable(restaurantIdByMenuMode, newMenuManager.isDeliveryMode())
            } else {
                Observable.just(RxUtil.Irrelevant)
            }
        }
        .subscribeOn(Schedulers.io())
        .observeOn(Schedulers.io())

    /**
     * Holds the running loop between start and stop; it is null until start is first called.
     */
    private var subscription: Disposable? = null

    private fun syncMenuHash(
        serverMenuHash: String,
        restaurantId: Long,
        isDelivery: Boolean
    ) {
        val localGoodAvailabilityHash = relevanceDao.getGoodAvailabilityHash()
        "good availability local hash is $localGoodAvailabilityHash"
        // Only a mismatch forces a menu reload; equal hashes leave the stored menu as it is.
        if (localGoodAvailabilityHash != serverMenuHash) {
            "good availability update started for rest: $restaurantId isDelivery: $isDelivery"
            newMenuManager.updateMenu(true)
        }
    }

    private fun refreshIntervalMillis(): Long {
        // The config value is in seconds; for example, 60 becomes 60000 ms.
        return BurgerConf.get().menuRelevanceRefreshTime * 1000
    }

    private fun fetchGoodAvailabilityHash(restaurantId: Long, isDelivery: Boolean): Single<String> {
        // Pickup asks by restaurant id. Delivery first resolves the selected delivery address
        // coordinates and asks by those, ignoring restaurantId.
        return when (isDelivery) {
            false -> apiService.getGoodAvailabilityHash(restaurantId)
                .doOnError { }
                .doOnSuccess { hash -> "good availability server hash is $hash" }
            else -> userRepository.getSelectedDeliveryAddressCoords()
                .flatMap { apiService.getDeliveryGoodAvailabilityHash(it) }
                .doOnError { }
                .doOnSuccess { hash -> "good availability server hash is $hash" }
        }
    }

    private fun buildUpdateObservable(
        restaurantId: Long,
        isDelivery: Boolean
    ): Observable<RxUtil.Irrelevant> {
        // The steps run strictly in sequence: catalog, then availability hash, then coupons. The
        // coupon step runs whether or not the menu hash matched.
        return buildCatalogUpdateObservable()
            .doOnSubscribe { }
            .observeOn(Schedulers.io())
            .flatMap { result ->
                "catalog processed, result: $result"
                fetchGoodAvailabilityHash(
                    restaurantId,
                    isDelivery
                ).toObservable()
            }
            .doOnNext {
                it?.let {
                    // An empty server hash is never compared, so it cannot trigger a menu reload.
                    if (it.isNotEmpty()) {
                        syncMenuHash(it, restaurantId, isDelivery)
                    }
                }
            }
            .flatMap { goodAvailabilityHash ->
                buildCouponsUpdateObservable(restaurantId, isDelivery)
            }
            .onErrorReturn {
                it.printStackTrace()
                RxUtil.Irrelevant
            }
    }

    private fun buildCatalogUpdateObservable(): Observable<PersistenceManager.DataUpdateResult> {
        // The stored catalog version goes to the server, and the server's answer is passed as-is
        // to processGoodsCatalog.
        return persistenceManager.getStoredVersion()
            .flatMap {
                "catalog version $it"
                apiService.isGoodCatalogVersionActual(it)
            }
            .flatMap {
                "version is actual: $it"
                persistenceManager.processGoodsCatalog(it)
            }
    }

    private fun buildCouponsUpdateObservable(
        restaurantId: Long,
        isDelivery: Boolean
    ): Observable<RxUtil.Irrelevant> {
        return apiService
            .getCouponsVersionHash(
                restaurantId,
                isDelivery,
                newMenuManager.getRestaurantIsDefaultByMode()
            )
            .doOnNext { hash -> "coupons server hash is $hash" }
            .doOnError { }
            .flatMap { hash ->
                val localHash = relevanceDao.getCouponsHash()
                "coupons local hash is $localHash"
                // Coupons reload only when the server hash differs from the local one; a
                // placeholder is emitted either way.
                if (hash != localHash) {
                    "coupons update started for rest: $restaurantId isDelivery: $isDelivery"
                    couponModel.updateCoupons()
                }

                Observable.just(RxUtil.Irrelevant)
            }
            .subscribeOn(Schedulers.io())
    }

    fun start() {
        // Disposing any previous loop first stops repeated start calls from running two loops;
        // each call restarts the interval from zero.
        subscription?.dispose()
        // A failed tick is printed and skipped; any other error ends the whole interval stream and
        // is only printed, and updates resume only after start is called again.
        subscription = updates.subscribe({}, { it.printStackTrace() })
    }

    fun stop() {
        // The field is not cleared, so a later start disposes the already-disposed loop again and
        // then subscribes anew.
        subscription?.dispose()
    }
}
