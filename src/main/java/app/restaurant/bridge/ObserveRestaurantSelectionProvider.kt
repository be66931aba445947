package app.restaurant.bridge

import io.reactivex.Observable
import repository.RestaurantRepository
import restaurant.ObserveCurrentRestaurantUseCase
import restaurant.ObserveRestaurantSelectionUseCase
import ru.welnonix.model.api.api_interface.IRestaurant

class ObserveRestaurantSelectionProvider(
    private val observeCurrentRestaurantUseCase: ObserveCurrentRestaurantUseCase,
    private val restaurantRepository: RestaurantRepository
) : ObserveRestaurantSelectionUseCase {

    /**
     * Each choice is looked up in the catalog by id; a restaurant missing there is passed on as
     * chosen.
     */
    override operator fun invoke(): Observable<IRestaurant> =
        observeCurrentRestaurantUseCase()
            .switchMapSingle { restaurant ->
                restaurantRepository.getRestaurantById(restaurant.id)
                    .onErrorReturnItem(restaurant)
            }
}
