package restaurant

import ru.welnonix.model.api.api_interface.IRestaurant

/**
 * The restaurant for the selected order type: the delivery restaurant for delivery, the chosen
 * restaurant otherwise; null when there is none.
 */
interface GetRestaurantBySelectedOrderTypeUseCase {
    operator fun invoke(): IRestaurant?
}
