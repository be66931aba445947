/*
 * Holds the app's current restaurant, previous restaurant and delivery restaurant data in
 * BehaviorRelays that callers can read directly or observe, and keeps stored restaurant distances
 * in step with the user's location. On construction it subscribes to three streams. Restaurant
 * list refreshes replace the current restaurant with its fresh copy. Location changes recompute
 * distances, and a successful menu-and-restaurants initialization repeats that pass with the last
 * coordinates used. After each pass, and after each current-restaurant update, it compares the
 * nearest restaurant with the current one and publishes the result; the current ID and coordinates
 * are persisted through the state store.
 */
package ru.welnonix.data.repository.repository_impl

import android.annotation.SuppressLint
import com.jakewharton.rxrelay2.BehaviorRelay
import app.menu.dao.RestaurantStateStore
import app.menu.dao.RestaurantStore
import app.extensions.toOptional
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import app.location.GeoUtils
import app.location.LocationProcessing
import repository.ICurrentRestaurantRepository
import repository.RestaurantRepository
import ru.welnonix.common.logging.local.Logger
import ru.welnonix.data.network.source.RestaurantsRemoteDataSource
import ru.welnonix.data.room_db.entity.bk_menu.RestaurantCurrentStateEntity
import ru.welnonix.domain.model.address.Coordinates
import ru.welnonix.domain.model.delivery.DeliveryRestaurantData
import ru.welnonix.domain.model.menu_and_restaurants_initialization.MenuAndRestaurantsInitializationResult
import ru.welnonix.domain.model.restaurants.GeneralRestaurant
import ru.welnonix.model.api.api_interface.IRestaurant
import rx.observeOnIo as observeOnIoObservable
import rx.subscribeOnIo as subscribeOnIoCompletable
import rx.subscribeOnIo as subscribeOnIoObservable
import rx.subscribeOnIo as subscribeOnIoSingle
import schedulers.SchedulerProvider
import startup.ObservableProducer
import ru.welnonix.util.DistanceUtils as DimensionUtils
import java.util.Optional

/**
 * The Disposables returned by the subscribe calls in this class are discarded, so these
 * subscriptions stay active for as long as the repository exists.
 */
@SuppressLint("CheckResult")
class CurrentRestaurantRepository(
    private val restaurantCurrentStateLocalDataSource: RestaurantStateStore,
    private val restaurantsRemoteDataSource: RestaurantsRemoteDataSource,
    private val restaurantRepository: RestaurantRepository,
    private val restaurantLocalDataSource: RestaurantStore,
    locationProcessing: LocationProcessing,
    observeMenuAndRestaurantsInitializationResultUseCase: ObservableProducer
) : ICurrentRestaurantRepository {

    /**
     * Starts as an empty Optional, so getPreviousRestaurant needs no null handling; only
     * updatePreviousRestaurant changes it.
     */
    private val previousRestaurantRelay: BehaviorRelay<Optional<IRestaurant>> =
        BehaviorRelay.createDefault(Optional.empty())
    /**
     * Holds a default GeneralRestaurant until updateCurrentRestaurant accepts one, so ID
     * comparisons before that run against this placeholder.
     */
    private val currentRestaurantRelay: BehaviorRelay<IRestaurant> =
        BehaviorRelay.createDefault(GeneralRestaurant())
    private val currentRestaurantObservable = currentRestaurantRelay.hide()
    /**
     * Has no default, so subscribers receive nothing until the first
     * notifyRestaurantsDistanceChanged succeeds.
     */
    private val restaurantsDistanceChangedRelay: BehaviorRelay<Boolean> = BehaviorRelay.create()
    private val restaurantsDistanceChangedObservable = restaurantsDistanceChangedRelay.hide()
    private val deliveryRestaurantDataRelay: BehaviorRelay<DeliveryRestaurantData> =
        BehaviorRelay.createDefault(DeliveryRestaurantData())
    private val deliveryRestaurantDataObservable = deliveryRestaurantDataRelay.hide()
    /**
     * Emits only when a distance pass actually wrote distances, that is, when some coordinates
     * were known.
     */
    private val restaurantsDistanceUpdatedRelay = BehaviorRelay.create<Unit>()
    private val restaurantsDistanceUpdatedObservable = restaurantsDistanceUpdatedRelay.hide()
    /**
     * Coordinates from the last distance pass, kept so the initialization-success subscription can
     * repeat it. The default value means "no location", and the pass then falls back to saved
     * coordinates.
     */
    private var coordsToUpdateBeforeInit = LocationProcessing.DEFAULT_COORDINATES

    init {
        // Started before the location and initialization subscriptions, so list refreshes are
        // handled from construction on.
        observeCurrentRestaurantFromRemote()

        locationProcessing.observeCoordinates()
            .observeOnIoObservable()
            .subscribeOnIoObservable()
            .doOnError { Logger.e(it) }
            .subscribe { coordinates ->
                updateRestaurantsDistances(coordinates)
                notifyRestaurantsDistanceChanged()
            }

        observeMenuAndRestaurantsInitializationResultUseCase()
            .filter { it is MenuAndRestaurantsInitializationResult.Success }
            .observeOnIoObservable()
            .subscribeOnIoObservable()
            .subscribe {
                // Repeats the last pass once initialization succeeds, then recomputes the
                // nearest-restaurant flag.
                updateRestaurantsDistances(coordsToUpdateBeforeInit)
                notifyRestaurantsDistanceChanged()
            }
    }

    private fun notifyRestaurantsDistanceChanged() {
        // Reads the stored ID eagerly at call time. It then copies the stored distance onto the
        // in-memory current restaurant without a relay emission, and then fetches the nearest
        // restaurant.
        getCurrentRestaurantId()
            .flatMap { restaurantRepository.getRestaurantById(it) }
            .doOnSuccess { getCurrentRestaurant().distance = it.distance }
            .flatMap { restaurantRepository.getNearestRestaurant() }
            .doOnError { Logger.e(it) }
            .subscribeOnIoSingle()
            .subscribe(
                {
                    // Example: if the current ID is 5 and hasCorrectLongId is true, a nearest ID
                    // of 7 publishes true. A nearest ID of 5, or a null result, publishes false.
                    restaurantsDistanceChangedRelay.accept(it?.let {
                        val hasNewNearestRestaurant = it.id != getCurrentRestaurant().id
                        val hasAreAvailableFavoriteRestaurants =
                            getCurrentRestaurant().hasCorrectLongId()
                        hasNewNearestRestaurant && hasAreAvailableFavoriteRestaurants
                    } ?: false)
                },
                {
                    Logger.e(it)
                }
            )
    }

    private fun observeCurrentRestaurantFromRemote() {
        restaurantRepository.getRestaurantsObservable()
            .observeOnIoObservable()
            .subscribeOnIoObservable()
            .subscribe {
                // Looks up the fresh copy of the current restaurant in each emitted list. If it is
                // absent, the relay keeps its old object.
                val currentRestaurant = it.firstOrNull { it.id == getCurrentRestaurant().id }
                currentRestaurant?.let {
                    updateCurrentRestaurant(it).subscribe()
                }
            }
    }

    private fun updateRestaurantsDistances(latLng: Coordinates) {
        val savedCoordinates = restaurantCurrentStateLocalDataSource.getCurrentCoordinates()
            ?: LocationProcessing.DEFAULT_COORDINATES
        // Without a known location the saved coordinates are used instead
        val coordinates = if (latLng == LocationProcessing.DEFAULT_COORDINATES) savedCoordinates else latLng
        // Writes the chosen coordinates back even when they came from storage, so the next call
        // falls back to the same point.
        setCurrentCoordinates(coordinates) // to save in DB
        coordsToUpdateBeforeInit = coordinates
        // With no live or saved location, no distances are written and the distance-updated relay
        // stays silent.
        if (coordinates != LocationProcessing.DEFAULT_COORDINATES) {
            restaurantLocalDataSource.getRestaurantsList().forEach {
                val distance = DimensionUtils.roundToInt(
                    GeoUtils.distanceBetween(
                        it.latitude,
                        it.longitude,
                        coordinates
                    )
                )
                // Stores each restaurant's rounded distance under its ID, so later repository
                // lookups return updated distances.
                restaurantLocalDataSource.setRestaurantStatus(
                    it.id,
                    distance
                )
            }
            restaurantsDistanceUpdatedRelay.accept(Unit)
        }
    }

    override fun createInitialCurrentRestaurantState(): Completable {
        return Completable.fromAction {
            // Overwrites any stored state with a default entity.
            restaurantCurrentStateLocalDataSource.saveState(RestaurantCurrentStateEntity())
        }
    }

    override fun getCurrentRestaurant(): IRestaurant {
        // The relay always has a value because of its default; the elvis only satisfies the
        // nullable type.
        return currentRestaurantRelay.value ?: GeneralRestaurant()
    }

    override fun getCurrentRestaurantFromDb(): Single<IRestaurant> {
        // fromCallable defers the store read until subscription on the io scheduler, unlike
        // getCurrentRestaurantId, which reads immediately on the caller's thread.
        return Single.fromCallable { restaurantCurrentStateLocalDataSource.getCurrentRestaurantId() }
            .flatMap { restaurantRepository.getRestaurantById(it) }
            .subscribeOn(SchedulerProvider.io())
    }

    fun getCurrentRestaurantId(): Single<Long> {
        return Single.just(restaurantCurrentStateLocalDataSource.getCurrentRestaurantId())
    }

    override fun getCurrentRestaurantObservable(): Observable<IRestaurant> {
        return currentRestaurantObservable
    }

    override fun getDeliveryRestaurantData(): DeliveryRestaurantData {
        return deliveryRestaurantDataRelay.value ?: DeliveryRestaurantData()
    }

    override fun getDeliveryRestaurantDataObservable(): Observable<DeliveryRestaurantData> {
        return deliveryRestaurantDataObservable
    }

    override fun getPreviousRestaurant(): Optional<IRestaurant> {
        return previousRestaurantRelay.value ?: Optional.empty()
    }

    override fun getRestaurantsDistanceChangedObservable(): Observable<Boolean> {
        return restaurantsDistanceChangedObservable
    }

    override fun getRestaurantsDistanceUpdatedObservable() = restaurantsDistanceUpdatedObservable

    override fun observeSyrovelActiveForCurrentRestaurant(): Observable<Boolean> {
        // Uses the ID current at call time; a later change of restaurant does not switch this
        // stream.
        return restaurantsRemoteDataSource.getRestaurantSyrovel(
            getCurrentRestaurant().id.toLong()
        )
            .toObservable()
    }

    override fun setCurrentCoordinates(coordinates: Coordinates) {
        restaurantCurrentStateLocalDataSource.setCoordinates(coordinates)
    }

    override fun updateCurrentRestaurant(newRestaurant: IRestaurant): Completable {
        // On a successful lookup, the repository's copy goes into the relay and its ID is
        // persisted. On failure, the passed object goes into the relay, the ID is not saved and
        // the error still reaches the subscriber. doFinally runs the nearest comparison in both
        // cases.
        return restaurantRepository.getRestaurantById(newRestaurant.id.toLong())
            .doOnSuccess { currentRestaurantRelay.accept(it) }
            .doOnError { currentRestaurantRelay.accept(newRestaurant) }
            .doFinally { notifyRestaurantsDistanceChanged() }
            .flatMapCompletable { restaurant ->
                Completable.fromAction {
                    restaurantCurrentStateLocalDataSource.setCurrentRestaurantId(
                        restaurant.id.toLong()
                    )
                }.doOnError {
                    Logger.e(it)
                }
            }
            .subscribeOnIoCompletable()
    }

    override fun updateDeliveryRestaurantData(restaurantData: DeliveryRestaurantData): Completable {
        // A null restaurant completes at once and leaves the relay unchanged.
        return restaurantData.restaurant?.let {
            restaurantRepository.getRestaurantById(it.id.toLong())
                .subscribeOnIoSingle()
                .doOnSuccess { newRestaurant ->
                    (it as? GeneralRestaurant)?.updateOrderDeliveryStatus((newRestaurant as? GeneralRestaurant)?.deliveryTimetable)
                    (it as? GeneralRestaurant)?.updateTelnoTiaAvailability((newRestaurant as? GeneralRestaurant)?.isTelnoTiaAvailable == true)
                    // The passed restaurant is updated in place with the fresh timetable and
                    // availability before being wrapped. On error, the unchanged object is
                    // published and the error still propagates through ignoreElement.
                    deliveryRestaurantDataRelay.accept(DeliveryRestaurantData(it))
                }
                .doOnError { _ ->
                    deliveryRestaurantDataRelay.accept(DeliveryRestaurantData(it))
                }
                .ignoreElement()
        } ?: Completable.complete()
    }

    override fun updatePreviousRestaurant(restaurant: IRestaurant?): Completable {
        return Completable.fromAction {
            // A null argument is stored as an empty Optional.
            previousRestaurantRelay.accept(restaurant.toOptional())
        }
    }

}
