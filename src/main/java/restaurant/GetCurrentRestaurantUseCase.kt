package restaurant

import ru.welnonix.model.api.api_interface.IRestaurant

/**
 * The restaurant the user has chosen to order from.
 */
interface GetCurrentRestaurantUseCase {
    operator fun invoke(): IRestaurant
}
