/*
 * Keeps the selected restaurant and the delivery restaurant in memory and pushes their changes out
 * through Rx subjects. At construction it subscribes to the restaurant list, to location updates
 * and to menu storage readiness. A new location saves the coordinates, recomputes the stored
 * restaurant distances and then checks whether the nearest restaurant differs from the current
 * one. Setting a restaurant stores its id locally, reloads it by id and publishes the loaded copy,
 * or the passed object if loading fails. Delivery data is reloaded the same way, gets its delivery
 * status updated and is published through a behavior subject.
 */
package ru.welnonix.data.repository.repository_impl

import android.annotation.SuppressLint
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import debug.DebugLog
import repository.RestaurantRepository
import localsource.RestaurantCurrentStateLocalDataSource
import logging.Logger
import ru.welnonix.common.location.LocationProvider
import ru.welnonix.common.location.LocationUtils
import ru.welnonix.data.network.source.RestaurantsRemoteDataSource
import ru.welnonix.data.room_db.processing_service.service_impl.MenuStorageInitializer
import ru.welnonix.domain.model.address.Coordinates
import ru.welnonix.domain.model.restaurants.GeneralRestaurant
import ru.welnonix.model.api.api_interface.IRestaurant
import ru.welnonix.feature.restaurants.filter.RestaurantFilters
import distance.DistanceUtils
import schedulers.AppSchedulers

/**
 * The lint suppression covers the subscribe calls throughout the class, whose returned Disposables
 * are not kept, so each subscription lasts as long as its source.
 */
@SuppressLint("CheckResult")
class RestaurantCurrentStateRepository(
    private val restaurantCurrentStateLocalDataSource: RestaurantCurrentStateLocalDataSource,
    private val restaurantRepository: RestaurantRepository,
    locationProcessing: LocationProvider,
    private val restaurantsRemoteDataSource: RestaurantsRemoteDataSource,
    menuStorageInitializer: MenuStorageInitializer,
) {

    /**
     * Starts as an empty GeneralRestaurant until a restaurant is set. Other code mutates this same
     * object in place, for example its distance in notifyRestaurantsDistanceChanged.
     */
    private var _currentRestaurant: IRestaurant = GeneralRestaurant()

    val currentRestaurant: IRestaurant
        get() = _currentRestaurant

    /**
     * A PublishSubject only delivers restaurants set after a subscriber joins, so a late
     * subscriber should read currentRestaurant for the present value.
     */
    private val _currentRestaurantSubject = PublishSubject.create<IRestaurant>()
    /**
     * A BehaviorSubject replays the latest closer-restaurant flag to new subscribers.
     */
    private val _restaurantsDistanceChangedSubject =
        BehaviorSubject.create<Boolean>()

    internal val _deliveryRestaurantData = BehaviorSubject.create<DeliveryRestaurantData>()

    /**
     * Remembers the last resolved coordinates so a menu storage refresh can recompute distances
     * without waiting for a new location.
     */
    private var coordsToUpdateBeforeInit: Coordinates = LocationProvider.DEFAULT_COORDINATES

    init {
        (restaurantRepository as RestaurantRepositoryImpl).getRestaurantsObservable()
            .subscribeOn(AppSchedulers.io())
            .subscribe { restaurants -> updateCurrentRestaurant(restaurants) }

        locationProcessing.observeCoordinates()
            .subscribeOn(AppSchedulers.io())
            .doOnError { Logger.error(TAG, it) }
            .subscribe { newCoords -> updateRestaurantsDistances(newCoords) }

        // When the menu storage reports it should refresh, distances are recomputed from the last
        // coordinates. Before any location arrives, these are the default coordinates, which fall
        // back to the stored ones.
        menuStorageInitializer.observeReady()
            .subscribeOn(AppSchedulers.io())
            .observeOn(AppSchedulers.io())
            .subscribe { menuStorageInitializerState ->
                if (menuStorageInitializerState.shouldRefresh()) {
                    updateRestaurantsDistances(coordsToUpdateBeforeInit)
                }
            }
    }

    private fun notifyRestaurantsDistanceChanged() {
        // Reloads the current restaurant by its stored id and copies only its distance into the
        // in-memory object, then asks for the nearest restaurant. It emits true only if a nearest
        // restaurant exists, the current restaurant has a valid long id and the two ids differ.
        getCurrentRestaurantFromDb()
            .doOnSuccess { currentRestaurant ->
                this.currentRestaurant.distance = currentRestaurant.distance
            }
            .flatMap { restaurantRepository.getNearestRestaurant() }
            .doOnError { Logger.error(TAG, it) }
            .subscribeOn(AppSchedulers.io())
            .subscribe({ restaurant ->
                _restaurantsDistanceChangedSubject.onNext(
                    restaurant != null && currentRestaurant.hasCorrectLongId() &&
                            restaurant.id != currentRestaurant.id
                )
            }) { it.printStackTrace() }
    }

    /**
     * Does nothing unless the emitted list contains a restaurant with the current id. A match goes
     * through setCurrentRestaurant, so the restaurant is reloaded by id before it is published.
     */
    private fun updateCurrentRestaurant(restaurants: List<IRestaurant>) =
        restaurants.firstOrNull { it.id == currentRestaurant.id }?.let {
            setCurrentRestaurant(it)
        }

    internal fun updateCurrentRestaurantFields(restaurant: IRestaurant) {
        restaurantRepository.getRestaurantById(restaurant.id)
            .subscribeOn(AppSchedulers.io())
            .subscribe({
                setRestaurant(it)
            }) {
                // If loading fails, the caller's object is published unchanged so that subscribers
                // still see the selection.
                setRestaurant(restaurant)
                it.printStackTrace()
            }
    }

    private fun updateDeliveryRestaurantData(restaurant: IRestaurant?) {
        restaurant?.let {
            // The delivery status is written onto the passed restaurant, not onto the reloaded
            // copy. The reload only supplies the timetable, which is null when the copy is not a
            // GeneralRestaurant.
            restaurantRepository.getRestaurantById(it.id)
                .subscribeOn(AppSchedulers.io())
                .subscribe({ newRestaurant ->
                    val deliveryTimetable = (newRestaurant as? GeneralRestaurant)?.getDeliveryTimetable()
                    restaurant.updateOrderDeliveryStatus(deliveryTimetable)
                    _deliveryRestaurantData.onNext(DeliveryRestaurantData(restaurant))
                }) {
                    // On a failed reload the wrapper is still emitted, without a status update, so
                    // observers are not left waiting.
                    _deliveryRestaurantData.onNext(DeliveryRestaurantData(restaurant))
                }
        }
    }

    private fun updateRestaurantsDistances(latLng: Coordinates) {
        // Wrapping the value in an Observable moves the storage and distance work onto the io
        // scheduler, whatever thread the caller uses.
        Observable.just(latLng)
            .subscribeOn(AppSchedulers.io())
            .observeOn(AppSchedulers.io())
            .subscribe {
                // Falls back to the stored coordinates when no real location is given
                var coordinates: Coordinates =
                    restaurantCurrentStateLocalDataSource.getCoordinates()
                        ?: LocationProvider.DEFAULT_COORDINATES
                // A real location overrides the stored one. For example, DEFAULT with nothing
                // stored stays DEFAULT, DEFAULT with stored coordinates A uses A, and new
                // coordinates B use B and replace A in storage.
                if (latLng != LocationProvider.DEFAULT_COORDINATES) {
                    coordinates = latLng
                }
                restaurantCurrentStateLocalDataSource.saveCoordinates(coordinates)
                coordsToUpdateBeforeInit = coordinates

                // With only default coordinates no distances are written, but listeners are still
                // notified below.
                if (coordinates != LocationProvider.DEFAULT_COORDINATES) {
                    for (location in restaurantRepository.getRestaurantsLocations()) {
                        val distance = LocationUtils.distance(
                            location.latitude,
                            location.longitude,
                            coordinates,
                        )

                        // Each distance is rounded to an integer before storage, so the
                        // nearest-restaurant checks compare these rounded values.
                        restaurantRepository.updateRestaurantDistance(
                            location.id,
                            DistanceUtils.roundToInt(distance),
                        )
                    }
                }
                notifyRestaurantsDistanceChanged()
            }
    }

    /**
     * The stored id is read when the Single subscribes, on the io scheduler, and not when this
     * method is called.
     */
    fun getCurrentRestaurantFromDb(): Single<IRestaurant> = Single
        .just(restaurantCurrentStateLocalDataSource)
        .map { it.getCurrentRestaurantId() }
        .flatMap { restaurantRepository.getRestaurantById(it) }
        .subscribeOn(AppSchedulers.io())

    fun getCurrentRestaurantObservable(): Observable<IRestaurant> =
        _currentRestaurantSubject

    /**
     * Returns an empty wrapper, with all getters null, when no delivery data has been published
     * yet.
     */
    fun getDeliveryRestaurantData(): DeliveryRestaurantData =
        _deliveryRestaurantData.value ?: DeliveryRestaurantData()

    fun getDeliveryRestaurantDataObservable(): Observable<DeliveryRestaurantData> =
        _deliveryRestaurantData

    fun getRestaurantByCoordinates(coordinates: Coordinates): Observable<IRestaurant> =
        restaurantsRemoteDataSource.fetchRestaurantsNear(
            coordinates.latitude,
            coordinates.longitude,
        )
            .map { GeneralRestaurant(it) }
            .subscribeOn(AppSchedulers.io())

    fun getRestaurantsDistanceChangedObservable(): Observable<Boolean> =
        _restaurantsDistanceChangedSubject

    fun hasCurrentRestaurantCorrectLongId(): Boolean = currentRestaurant.hasCorrectLongId()

    fun isCurrentRestaurantMobile(): Boolean =
        currentRestaurant.isMobile && hasCurrentRestaurantCorrectLongId()

    /**
     * The current restaurant's id is read when this method is called, so a later change of
     * restaurant does not affect the returned stream.
     */
    fun isSyrovelActiveForCurrentRestaurant(): Observable<Boolean> {
        return restaurantsRemoteDataSource
            .isSyrovelActive(currentRestaurant.id)
            .toObservable()
    }

    fun isThereCloserActiveRestaurant(activeFilters: RestaurantFilters): Observable<Boolean> =
        restaurantRepository.getRestaurantsFromDb()
            .map { restaurants ->
                val filteredRestaurants = ArrayList<IRestaurant>()
                val currentTime = System.currentTimeMillis()

                for (restaurant in restaurants) {
                    // Each filter flag left off lets every restaurant pass. A flag turned on
                    // requires the matching feature. Inactive restaurants pass only when
                    // onlyActive is off.
                    if (restaurant.isActive || !activeFilters.onlyActive) {
                        if (!activeFilters.delivery || restaurant.isDelivery) {
                            if (!activeFilters.wifi || restaurant.isWifi) {
                                if (!activeFilters.kingDrive || restaurant.isKingDrive) {
                                    if (!activeFilters.childrenParty || restaurant.isChildrenParty) {
                                        if (!activeFilters.childrenRoom || restaurant.isChildrenRoom) {
                                            if (!activeFilters.breakfast || restaurant.isBreakfast) {
                                                // Apart from the filters, a candidate must be
                                                // mobile, ready for checkout and open at this
                                                // moment, with its open time before now and its
                                                // close time after now.
                                                if (restaurant.isMobile && restaurant.isReadyForCheckout) {
                                                    if (restaurant.openDateTime.isBefore(currentTime)) {
                                                        if (restaurant.closeDateTime.isAfter(
                                                                currentTime,
                                                            )
                                                        ) {
                                                            filteredRestaurants.add(restaurant)
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                filteredRestaurants.sortWith { r1, r2 ->
                    GeneralRestaurant.compareByDistance(r1, r2)
                }

                // After sorting, the first element is the nearest candidate. For example, with
                // current id 5 and sorted candidates 7 at 300 and 5 at 800, the result is true.
                // With 5 first it is false, and with no candidates it is false.
                return@map !filteredRestaurants.isEmpty() && currentRestaurant.id != filteredRestaurants[0].id
            }
            .toObservable()
            .onErrorResumeNext(Function<Throwable, ObservableSource<Boolean>> { Observable.just(false) })

    fun setCurrentRestaurant(value: IRestaurant) {
        DebugLog.log("set" + value.id)
        Single.just(restaurantCurrentStateLocalDataSource)
            .subscribeOn(AppSchedulers.io())
            .subscribe({ restaurantCurrentState ->
                restaurantCurrentState.setCurrentRestaurantId(value.id)
                // The id is persisted before the reload, so getCurrentRestaurantFromDb already
                // returns the new restaurant by the time it is published.
                updateCurrentRestaurantFields(value)
            }) { Logger.error(it) }
    }

    fun setDeliveryRestaurantData(value: DeliveryRestaurantData) {
        // Logs the id of the previous delivery restaurant, before the update replaces it.
        DebugLog.log("dSet" + getDeliveryRestaurantData().restaurantId)
        updateDeliveryRestaurantData(value.getRestaurant())
    }

    private fun setRestaurant(restaurant: IRestaurant) {
        // The field is assigned before the emit so that subscribers reading currentRestaurant see
        // the new value. The distance check that follows then compares the nearest restaurant with
        // this one.
        _currentRestaurant = restaurant
        _currentRestaurantSubject.onNext(restaurant)
        notifyRestaurantsDistanceChanged()
    }

    /**
     * Wraps a nullable restaurant. Every getter returns null when no restaurant is held.
     */
    class DeliveryRestaurantData(private val restaurant: IRestaurant? = null) {

        val deliveryTime: Int?
            get() = restaurant?.approximateDeliveryTime()

        val restaurantId: Long?
            get() = restaurant?.id

        val minimalOrderPrice: Long?
            get() = restaurant?.minimalOrderPrice()

        fun getRestaurant(): IRestaurant? = restaurant
    }

    companion object {

        const val TAG = "CurrentStateRepository"
    }
}
