package restaurant

import io.reactivex.Observable
import ru.welnonix.model.api.api_interface.IRestaurant

/**
 * Emits the chosen restaurant and every change of it.
 */
interface ObserveCurrentRestaurantUseCase {
    operator fun invoke(): Observable<IRestaurant>
}
