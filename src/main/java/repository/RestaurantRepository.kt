package repository

import app.update.UpdateResult
import io.reactivex.Observable
import io.reactivex.Single
import ru.welnonix.data.network.model.restaurants.JsonRestaurantV3List
import ru.welnonix.domain.model.address.Coordinates
import ru.welnonix.model.api.api_interface.IRestaurant

/**
 * The restaurants of the chain: loaded from the server into the local store and read from it.
 */
interface RestaurantRepository {

    /** Loads the restaurants that changed on the server and saves them. */
    fun updateAllRestaurants(): Single<UpdateResult>

    fun getNearestKingDriveRestaurant(): Single<IRestaurant>

    fun getNearestRestaurant(): Single<IRestaurant>

    /** Emits the stored restaurants each time they change. */
    fun getRestaurantsObservable(): Observable<List<IRestaurant>>

    fun getRestaurantsFromDb(): Single<List<IRestaurant>>

    fun getRestaurantByCoordinates(coordinates: Coordinates): Observable<IRestaurant>

    fun getRestaurantById(id: Long): Single<IRestaurant>

    /**
     * Stores the given restaurants, after wiping the store when [deleteOld] is set. Ids of
     * [idsToUpdate] that the list lacks are deleted.
     */
    fun convertToDbEntitiesAndSave(
        restaurants: MutableList<JsonRestaurantV3List.JsonRestaurantV3>,
        idsToUpdate: MutableList<Long>,
        deleteOld: Boolean,
    )
}
