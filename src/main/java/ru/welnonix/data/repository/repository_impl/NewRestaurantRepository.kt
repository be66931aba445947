/*
 * Holds the app's current restaurant and delivery restaurant in memory, publishes their changes
 * through RxJava subjects, and keeps each restaurant's distance from the device up to date.
 * Location updates and successful persistence states both lead into updateRestaurantsDistances.
 * That method stores the coordinates through the DAO. It recalculates catalog distances only once
 * the persistence manager has reported success. Coordinates that arrive earlier are held in a
 * synchronized field and replayed when that success comes. After each update, the nearest catalog
 * restaurant is compared with the current one and the result is emitted on a BehaviorSubject;
 * other methods filter catalog restaurants or query the API.
 */
package ru.welnonix.data.repository.repository_impl

import android.annotation.SuppressLint
import com.google.android.gms.maps.model.LatLng
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import kotlin.math.roundToInt
import ru.welnonix.common.AppConfig
import ru.welnonix.domain.model.address.Coordinates
import ru.welnonix.data.repository.repository_interface.ILocationProcessing
import ru.welnonix.data.room_db.db_access.dao.persistent.RestaurantStateDao
import ru.welnonix.data.room_db.processing_service.service_impl.PersistenceManager
import ru.welnonix.model.api.api_impl.GeneralRestaurant
import ru.welnonix.model.api.api_interface.ApiService
import ru.welnonix.model.api.api_interface.ApiV3Service
import ru.welnonix.model.api.api_interface.IRestaurant
import ru.welnonix.util.DistanceUtils
import ru.welnonix.util.Logger2

@SuppressLint("CheckResult")
class NewRestaurantRepository(
    private val restaurantStateDao: RestaurantStateDao,
    private val restaurantCatalogRepository: RestaurantCatalogRepository,
    private val locationProcessing: ILocationProcessing,
    private val apiService: ApiService,
    private val apiServiceV3: ApiV3Service,
    private val persistenceManager: PersistenceManager
) {
    companion object {
        const val TAG = "NewRestaurantRepository"
    }

    // Indicates it is possible to update the distance (i.e. the persistence module
    // has reported a successful state)
    private var canUpdateRestaurantDistance = false

    // The restaurant that is being considered current
    @Volatile
    private var _currentRestaurant: IRestaurant = GeneralRestaurant()
    /**
     * A PublishSubject does not replay, so a subscriber sees only restaurants set after it
     * subscribed and must read getCurrentRestaurant for the present value.
     */
    private val _currentRestaurantSubject = PublishSubject.create<IRestaurant>()
    fun getCurrentRestaurant(): IRestaurant {
        Logger2.info(TAG, "_currentRestaurant get $_currentRestaurant $this")
        return _currentRestaurant
    }

    val currentRestaurant: IRestaurant
        @JvmName("currentRestaurantValue") get() = getCurrentRestaurant()

    /**
     * Returns at once. The field update, subject emission and DAO write all run later on an io
     * thread, so a getCurrentRestaurant call made right after this may still return the previous
     * restaurant.
     */
    fun setCurrentRestaurant(value: IRestaurant) {
        AppConfig.DebugLog.log("set" + value.id)
        Single.just(restaurantStateDao)
            .subscribeOn(Schedulers.io())
            .subscribe({ restaurantStateDao ->
                updateCurrentRestaurantFields(value)
                // Runs after the in-memory update, so observers are notified before the id is
                // stored.
                restaurantStateDao.setCurrentRestaurantId(value.id)
            }, Logger2::error)
    }

    private fun updateCurrentRestaurantFields(value: IRestaurant) {
        Logger2.info(TAG, "_currentRestaurant set to $value")
        _currentRestaurant = value
        _currentRestaurantSubject.onNext(value)
    }

    fun getCurrentRestaurantObservable(): Observable<IRestaurant> = _currentRestaurantSubject

    val currentRestaurantObservable: Observable<IRestaurant>
        @JvmName("currentRestaurantObservableValue") get() = _currentRestaurantSubject

    // Indicates that the nearest restaurant differs from the current one
    private val _restaurantsDistanceChangedSubject = BehaviorSubject.create<Boolean>()

    /**
     * As a BehaviorSubject it replays the last result to new subscribers, but emits nothing until
     * the first distance check has finished.
     */
    fun getRestaurantsDistanceChangedObservable(): Observable<Boolean> =
        _restaurantsDistanceChangedSubject

    // Wraps the restaurant selected for delivery and exposes its id, INN,
    // minimal order price and approximate delivery time
    class DeliveryRestaurantData(private val restaurant: IRestaurant? = null) {
        fun getDeliveryTime(): Int? = restaurant?.approximateDeliveryTime()
        fun getRestaurantId(): Long? = restaurant?.id
        fun getInn(): String? = restaurant?.inn
        fun getMinimalOrderPrice(): Long? = restaurant?.minimalOrderPrice()
        fun getRestaurant(): IRestaurant? = restaurant
        /**
         * An empty wrapper counts as default, and all its other getters return null.
         */
        fun isDefault(): Boolean = restaurant?.isDefault ?: true

        val restaurantId: Long?
            @JvmName("restaurantIdValue") get() = getRestaurantId()
        val inn: String?
            @JvmName("innValue") get() = getInn()
        val isDefault: Boolean
            @JvmName("isDefaultValue") get() = isDefault()
    }

    private val _deliveryRestaurantData = BehaviorSubject.create<DeliveryRestaurantData>()
    fun getDeliveryRestaurantDataObservable(): Observable<DeliveryRestaurantData> = _deliveryRestaurantData

    /**
     * Before any value has been set, this builds a new empty wrapper on each call instead of
     * storing one.
     */
    fun getDeliveryRestaurantData(): DeliveryRestaurantData = _deliveryRestaurantData.value ?: DeliveryRestaurantData()

    val deliveryRestaurantData: DeliveryRestaurantData
        @JvmName("deliveryRestaurantDataValue") get() = getDeliveryRestaurantData()

    fun setDeliveryRestaurantData(value: DeliveryRestaurantData) {
        // Logs the id of the value being replaced, because it is read before onNext.
        AppConfig.DebugLog.log("dSet" + getDeliveryRestaurantData().getRestaurantId())
        _deliveryRestaurantData.onNext(value)
    }

    /**
     * Each API response is wrapped in a GeneralRestaurant, and the request is subscribed on an io
     * thread.
     */
    fun getRestaurantByCoordinates(coordinates: Coordinates): Observable<IRestaurant> =
        apiService.getRestaurantByCoords(coordinates)
            .map<IRestaurant> { GeneralRestaurant(it) }
            .subscribeOn(Schedulers.io())

    // The last known coordinates, kept so that distances can be calculated
    // once the persistence module is ready
    private var coordsToUpdateBeforeInit: LatLng = LocationProcessing.DEFAULT_LOCATION

    /**
     * Both subscriptions start as soon as the repository is constructed; each location emission
     * triggers a distance update.
     */
    init {
        locationProcessing.currentCoordinatesObservable
            .subscribeOn(Schedulers.io())
            .doOnError { Logger2.logError(TAG, it) }
            .subscribe {
                updateRestaurantsDistances(it)
            }

        // Only successful states matter; other states are ignored and leave distance updates
        // blocked.
        persistenceManager.observeStates()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe {
                if (it.isSuccessful) {
                    // The flag is set and the saved coordinates are read under the same lock used
                    // in updateRestaurantsDistances. A concurrent location update therefore either
                    // sees the flag and updates distances itself, or leaves its coordinates here
                    // to be replayed.
                    val coords = synchronized(this) {
                        canUpdateRestaurantDistance = true
                        coordsToUpdateBeforeInit
                    }
                    updateRestaurantsDistances(coords)
                }
            }
    }

    // Checks whether the nearest restaurant is other than current
    private fun notifyRestaurantsDistanceChanged() {
        // Copies the distance the catalog holds for its current restaurant onto the in-memory
        // current restaurant, then fetches the nearest restaurant.
        restaurantCatalogRepository.getCurrentRestaurant()
            .doOnSuccess {
                getCurrentRestaurant().distance = it.distance
            }
            .flatMap { restaurantCatalogRepository.getNearestRestaurant() }
            .doOnError { Logger2.logError(TAG, it) }
            .subscribeOn(Schedulers.io())
            .subscribe({
                // True only when a nearest restaurant exists, the current one has a correct long
                // id, and their ids differ. For example, current 5 and nearest 7 gives true, while
                // current 7 and nearest 7 gives false.
                _restaurantsDistanceChangedSubject.onNext(it != null
                        && getCurrentRestaurant().hasCorrectLongId()
                        && it.id != getCurrentRestaurant().id)
            }, { it.printStackTrace() })
    }

    /**
     * Makes the same comparison as notifyRestaurantsDistanceChanged but does not copy the distance
     * onto the current restaurant.
     */
    private fun notifyIfCurrentRestaurantNotEqualToNearest() {
        restaurantCatalogRepository.getNearestRestaurant()
            .doOnError { Logger2.logError(TAG, it) }
            .subscribeOn(Schedulers.io())
            .subscribe {
                _restaurantsDistanceChangedSubject.onNext(
                    it != null
                            && getCurrentRestaurant().hasCorrectLongId()
                            && it.id != getCurrentRestaurant().id
                )
            }
    }

    /**
     * Updates the distance from the device to each restaurant
     */
    private fun updateRestaurantsDistances(latLng: LatLng) {
        // Moves the DAO reads and writes and the distance loop onto an io thread.
        Observable.just<LatLng>(latLng)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe {
                var currentCoordinates =
                    restaurantStateDao.getCurrentCoordinates()
                // With nothing stored yet, the default location is used as the starting value.
                if (currentCoordinates == null) {
                    currentCoordinates = LocationProcessing.DEFAULT_LOCATION
                }
                // A default-location emission never overwrites real stored coordinates. If X is
                // stored and DEFAULT arrives, X is kept and written back.
                if (latLng != LocationProcessing.DEFAULT_LOCATION) {
                    currentCoordinates = latLng
                }
                restaurantStateDao.setCurrentCoordinates(currentCoordinates)

                // Saves the coordinates for a later replay and reads the readiness flag atomically
                // with the init handler.
                val canUpdate = synchronized(this) {
                    coordsToUpdateBeforeInit = currentCoordinates
                    canUpdateRestaurantDistance
                }

                // If restaurants are not initialized, we should exit here
                if (!canUpdate) return@subscribe

                // With only the default location known, no distances are computed, but the
                // nearest-restaurant check at the end still runs.
                if (currentCoordinates != LocationProcessing.DEFAULT_LOCATION) {
                    restaurantCatalogRepository.getRestaurantsLocations().forEach {
                        // The result is rounded to an Int before it is stored for that restaurant
                        // id.
                        val distance = DistanceUtils.distance(
                            it.latitude,
                            it.longitude,
                            currentCoordinates
                        ).roundToInt()
                        restaurantCatalogRepository.updateRestaurantDistance(it.id, distance)
                    }
                }

                notifyRestaurantsDistanceChanged()
            }
    }

    /**
     * Reads activeFilters at indexes 1 to 7, where true means the matching feature is required;
     * index 0 is never read. A list shorter than eight entries throws inside map, and that error
     * becomes false.
     */
    fun isThereCloserActiveRestaurant(activeFilters: List<Boolean>): Observable<Boolean> {
        return restaurantCatalogRepository.getRestaurantsFromDb()
            .map {
                val nearest: MutableList<IRestaurant?> = ArrayList<IRestaurant?>()
                val currentTime = System.currentTimeMillis()
                for (r in it) {
                    if (activeFilters[1] && !r.isActive) continue
                    if (activeFilters[2] && !r.isDelivery) continue
                    if (activeFilters[3] && !r.isWifi) continue
                    if (activeFilters[4] && !r.isKingDrive) continue
                    if (activeFilters[5] && !r.isChildrenParty) continue
                    if (activeFilters[6] && !r.isChildrenRoom) continue
                    if (activeFilters[7] && !r.isBreakfast) continue

                    // Whatever the filters, a restaurant must also be mobile, ready for checkout,
                    // already open, and still within its payment closing time.
                    if (!r.isMobile) continue
                    if (!r.isReadyForCheckout) continue
                    if (!r.openDateTime.isBefore(currentTime)) continue
                    if (!r.closeDateTimeAllowedToPay.isAfter(currentTime)) continue

                    nearest.add(r)
                }
                // Sorting by distance puts the closest candidate first.
                nearest.sortWith { r1, r2 -> GeneralRestaurant.compareByDistance(r1, r2) }
                // True only when at least one candidate exists and the closest one is not the
                // current restaurant.
                if (!nearest.isEmpty() && getCurrentRestaurant().id != nearest[0]!!.id) true
                else false
            }
            .toObservable()
            .onErrorResumeNext(Function {
                Observable.just(false)
            })
    }

    /**
     * Uses the current restaurant id at the moment of the call, so a setCurrentRestaurant still
     * pending may cause the previous restaurant to be queried.
     */
    fun isSyrovelActiveForCurrentRestaurant(): Observable<Boolean> =
        apiServiceV3.getRestaurantSyrovel(getCurrentRestaurant().id)
            .toObservable()

    /**
     * Requires the restaurant to be mobile and to have a correct long id, so the default
     * GeneralRestaurant placeholder can give false here.
     */
    fun isCurrentRestaurantMobile() = getCurrentRestaurant().isMobile && getCurrentRestaurant().hasCorrectLongId()
}
