package restaurant

import ru.welnonix.model.api.api_interface.IRestaurant

/**
 * Whether [restaurant] carries a real id rather than the placeholder of an unselected one.
 */
interface HasRestaurantCorrectLongIdUseCase {
    fun check(restaurant: IRestaurant): Boolean
}
