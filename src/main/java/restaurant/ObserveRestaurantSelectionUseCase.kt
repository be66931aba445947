package restaurant

import io.reactivex.Observable
import ru.welnonix.model.api.api_interface.IRestaurant

/**
 * Emits the chosen restaurant, read from the restaurant catalog, each time the choice changes.
 */
interface ObserveRestaurantSelectionUseCase {
    operator fun invoke(): Observable<IRestaurant>
}
