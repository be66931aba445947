package repository

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.util.Optional
import ru.welnonix.domain.model.address.Coordinates
import ru.welnonix.domain.model.delivery.DeliveryRestaurantData
import ru.welnonix.model.api.api_interface.IRestaurant

/**
 * The restaurant the user orders from (and the previous one), the restaurant serving the delivery
 * address, and the distances to the restaurants.
 */
interface ICurrentRestaurantRepository {

    /** Stores an empty current-restaurant state, the start of a fresh installation. */
    fun createInitialCurrentRestaurantState(): Completable

    fun getCurrentRestaurant(): IRestaurant

    fun getCurrentRestaurantFromDb(): Single<IRestaurant>

    fun getCurrentRestaurantObservable(): Observable<IRestaurant>

    fun getDeliveryRestaurantData(): DeliveryRestaurantData

    fun getDeliveryRestaurantDataObservable(): Observable<DeliveryRestaurantData>

    fun getPreviousRestaurant(): Optional<IRestaurant>

    /** Emits whether another restaurant than the current one became the nearest. */
    fun getRestaurantsDistanceChangedObservable(): Observable<Boolean>

    /** Emits each time the distances to the restaurants were recalculated. */
    fun getRestaurantsDistanceUpdatedObservable(): Observable<Unit>

    fun observeSyrovelActiveForCurrentRestaurant(): Observable<Boolean>

    fun setCurrentCoordinates(coordinates: Coordinates)

    fun updateCurrentRestaurant(newRestaurant: IRestaurant): Completable

    fun updateDeliveryRestaurantData(restaurantData: DeliveryRestaurantData): Completable

    fun updatePreviousRestaurant(restaurant: IRestaurant?): Completable
}
