package restaurant

import io.reactivex.Observable
import ru.welnonix.model.api.api_interface.IRestaurant

/**
 * Emits the full info of the restaurant of the selected order type each time the chosen
 * restaurant or the delivery restaurant changes.
 */
interface ObserveCurrentRestaurantInfoUseCase {
    operator fun invoke(): Observable<IRestaurant>
}
