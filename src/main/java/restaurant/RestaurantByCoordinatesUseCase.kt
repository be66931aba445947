package restaurant

import io.reactivex.Observable
import ru.welnonix.domain.model.address.Coordinates
import ru.welnonix.model.api.api_interface.IRestaurant

/**
 * Finds the restaurant that serves the given coordinates.
 */
interface RestaurantByCoordinatesUseCase {
    fun findByCoordinates(coordinates: Coordinates): Observable<IRestaurant>
}
