/*
 * fillCache loads the restaurants from the catalog repository on the io scheduler, sorts them by
 * distance, and keeps the list and its nearest entry. getFilteredMarkers and searchRestaurants
 * work on that list and load it first when it is empty. A tapped restaurant stays in
 * clickedRestaurant until resetSelection, and getSelectedRestaurant falls back to the app's
 * current restaurant. getRestaurantById, and the nearest lookup when nothing is cached, go to the
 * repository directly.
 */
package ru.welnonix.mvp.model.model_impl

import com.google.android.gms.maps.model.LatLng
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ru.welnonix.data.repository.repository_impl.NewRestaurantRepository
import repository.RestaurantRepository
import ru.welnonix.data.repository.repository_interface.LocationModel
import ru.welnonix.domain.model.order.DeliveryOrderType
import ru.welnonix.model.api.api_impl.GeneralRestaurant
import ru.welnonix.model.api.api_interface.IRestaurant
import ru.welnonix.model.route.google.ClusteredMarker
import ru.welnonix.mvp.model.model_interface.RestaurantSelectMapModel
import java.util.Locale

/**
 * Keeps the stored restaurants in memory, sorted by distance from the user. Filters with no data
 * about them in a restaurant (vegan) let every restaurant through; nearest and polygons only
 * change how the map shows the markers.
 */
class RestaurantSelectMapModelImpl(
    private val locationModel: LocationModel,
    private val newRestaurantRepository: NewRestaurantRepository,
    private val restaurantCatalogRepository: RestaurantRepository
) : RestaurantSelectMapModel {

    @Volatile
    private var restaurants: List<IRestaurant> = emptyList()

    @Volatile
    private var nearestRestaurant: IRestaurant? = null

    /**
     * Non-null exactly while a tapped restaurant is shown; setClickedRestaurant sets it and
     * resetSelection clears it.
     */
    private var clickedRestaurant: IRestaurant? = null

    override fun fillCache(): Completable =
        restaurantCatalogRepository.getRestaurantsFromDb()
            .map { list -> list.sortedWith(Comparator { left, right -> GeneralRestaurant.compareByDistance(left, right) }) }
            .doOnSuccess { sorted ->
                restaurants = sorted
                // A distance of Int.MAX_VALUE is skipped, so if every restaurant has that
                // distance, or the list is empty, nearestRestaurant becomes null. This assignment
                // also overwrites any value left by resetArrival or by
                // getNearestRestaurantObservable.
                nearestRestaurant = sorted.firstOrNull { it.distance != Int.MAX_VALUE }
            }
            .ignoreElement()
            .subscribeOn(Schedulers.io())

    /**
     * Only an empty cache triggers a load, so an empty catalog is reloaded on every call. After
     * loading, the list is read and mapped on the main thread because of observeOn. When the cache
     * is full, the list is emitted at once on the subscriber's thread.
     */
    private fun cachedRestaurants(): Observable<List<IRestaurant>> =
        if (restaurants.isNotEmpty()) Observable.just(restaurants)
        else fillCache().observeOn(AndroidSchedulers.mainThread()).andThen(Observable.fromCallable { restaurants })

    override fun getFilteredMarkers(filters: FilterState, selected: IRestaurant?): Observable<List<ClusteredMarker>> =
        cachedRestaurants().map { list ->
            val passed = list.filter { passes(it, filters) }
            // The nearest restaurant is chosen among those that passed the filters. Example: A is
            // 100 m away without wifi and B is 300 m away with wifi; with the wifi filter on, only
            // B remains and B gets the nearest marker.
            val nearest = passed.firstOrNull { it.distance != Int.MAX_VALUE }
            passed.map { restaurant ->
                ClusteredMarker(restaurant.location, restaurant.address ?: restaurant.name, restaurant).apply {
                    if (!restaurant.isMobile) addType(ClusteredMarker.MarkerType.NOT_MOBILE_RESTAURANT)
                    if (restaurant == nearest) addType(ClusteredMarker.MarkerType.NEAREST_RESTAURANT)
                    if (selected != null && restaurant == selected) addType(ClusteredMarker.MarkerType.SELECTED_RESTAURANT)
                }
            }
        }

    /**
     * Each filter that is switched on must hold for the restaurant, and filters that are off are
     * ignored, so with every flag off all restaurants pass. The parking filter needs a non-null,
     * non-empty parkingZone, and the takeaway filter checks only the RESTAURANT_IN_PACKAGE order
     * type.
     */
    private fun passes(restaurant: IRestaurant, filters: FilterState): Boolean {
        if (filters.openNow && !restaurant.isActive) return false
        if (filters.kingDrive && !restaurant.isKingDriveEnabled) return false
        if (filters.tableService && !restaurant.isTableActive) return false
        if (filters.kingDriveParking && !restaurant.isParkingActive) return false
        if (filters.delivery && !restaurant.isDelivery) return false
        if (filters.takeaway && !restaurant.isTakeOutOrderAvailable(DeliveryOrderType.RESTAURANT_IN_PACKAGE)) return false
        if (filters.wifi && !restaurant.isWifi) return false
        if (filters.parking && restaurant.parkingZone.isNullOrEmpty()) return false
        if (filters.breakfast && !restaurant.isBreakfast) return false
        return true
    }

    /**
     * The query is trimmed and lowercased in the default locale. A null or blank query returns the
     * whole list, and otherwise matching is a case-insensitive substring test. Example: "  Mall "
     * becomes "mall" and matches the address "Central MALL". A null name or address never matches.
     */
    override fun searchRestaurants(query: String?): Observable<List<IRestaurant>> =
        cachedRestaurants().map { list ->
            val text = query?.trim()?.lowercase(Locale.getDefault()).orEmpty()
            if (text.isEmpty()) list
            else list.filter { restaurant ->
                restaurant.name?.lowercase(Locale.getDefault())?.contains(text) == true ||
                    restaurant.address?.lowercase(Locale.getDefault())?.contains(text) == true
            }
        }

    /**
     * Reads the repository directly and does not use or update the cached list.
     */
    override fun getRestaurantById(id: Long): Observable<IRestaurant> =
        restaurantCatalogRepository.getRestaurantById(id).toObservable().subscribeOn(Schedulers.io())

    override fun getNearestRestaurant(): IRestaurant? = nearestRestaurant

    /**
     * Returns the cached nearest restaurant when there is one; otherwise it asks the repository
     * and stores that answer for later calls.
     */
    override fun getNearestRestaurantObservable(): Observable<IRestaurant> =
        nearestRestaurant?.let { Observable.just(it) }
            ?: restaurantCatalogRepository.getNearestRestaurant()
                .doOnSuccess { nearestRestaurant = it }
                .toObservable()
                .subscribeOn(Schedulers.io())

    override fun getCurrentCoordinates(): LatLng = locationModel.currentCoordinates

    override fun getCurrentCoordinatesObservable(): Observable<LatLng> = locationModel.locationUpdates

    /**
     * When nothing was tapped, the app's current restaurant is used only if hasCorrectLongId() is
     * true; otherwise the result is null.
     */
    override fun getSelectedRestaurant(): IRestaurant? =
        clickedRestaurant ?: newRestaurantRepository.getCurrentRestaurant().takeIf { it.hasCorrectLongId() }

    override fun setClickedRestaurant(restaurant: IRestaurant) {
        clickedRestaurant = restaurant
    }

    override fun isBottomPopupShown(): Boolean = clickedRestaurant != null

    override fun resetSelection() {
        clickedRestaurant = null
    }

    /**
     * Clears only nearestRestaurant, so the next getNearestRestaurantObservable call asks the
     * repository again; the cached list stays as it is.
     */
    override fun resetArrival() {
        nearestRestaurant = null
    }
}
