package ru.welnonix.mvp.model.model_interface

import com.google.android.gms.maps.model.LatLng
import io.reactivex.Completable
import io.reactivex.Observable
import ru.welnonix.model.api.api_interface.IRestaurant
import ru.welnonix.model.route.google.ClusteredMarker
import ru.welnonix.mvp.model.model_impl.FilterState

/**
 * The restaurants of the map screen: the stored restaurants with the user's filters applied, the
 * nearest one, the search by name or address, and the restaurant the user tapped on the map or
 * in the list.
 */
interface RestaurantSelectMapModel {

    /**
     * Loads the stored restaurants again; the markers and the search work on what was loaded last.
     */
    fun fillCache(): Completable

    /**
     * Markers of the restaurants that pass [filters], the nearest first. The nearest is marked as
     * such, [selected] (when given) as selected, a restaurant that takes no orders from the app as
     * not mobile.
     */
    fun getFilteredMarkers(filters: FilterState, selected: IRestaurant?): Observable<List<ClusteredMarker>>

    /**
     * Restaurants whose name or address holds [query], the nearest first.
     */
    fun searchRestaurants(query: String?): Observable<List<IRestaurant>>

    fun getRestaurantById(id: Long): Observable<IRestaurant>

    /**
     * The nearest restaurant found on the last load; null before the first one.
     */
    fun getNearestRestaurant(): IRestaurant?

    fun getNearestRestaurantObservable(): Observable<IRestaurant>

    fun getCurrentCoordinates(): LatLng

    fun getCurrentCoordinatesObservable(): Observable<LatLng>

    /**
     * The restaurant the user tapped, else the current restaurant of the app.
     */
    fun getSelectedRestaurant(): IRestaurant?

    fun setClickedRestaurant(restaurant: IRestaurant)

    /**
     * Whether a tapped restaurant is shown in the popup.
     */
    fun isBottomPopupShown(): Boolean

    /**
     * Forgets the tapped restaurant.
     */
    fun resetSelection()

    /**
     * Forgets what was worked out when the user came to the screen last time (the nearest
     * restaurant), so it is found again for where the user is now.
     */
    fun resetArrival()
}
