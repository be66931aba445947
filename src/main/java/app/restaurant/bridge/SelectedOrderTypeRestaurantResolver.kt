/*
 * Picks the restaurant for the selected order type. For delivery it takes the restaurant inside
 * the delivery restaurant data; otherwise it takes the current restaurant.
 */
package app.restaurant.bridge

import ordertype.IsDeliveryOrderTypeSelectedUseCase
import restaurant.GetCurrentRestaurantUseCase
import restaurant.GetDeliveryRestaurantDataUseCase
import restaurant.GetRestaurantBySelectedOrderTypeUseCase
import ru.welnonix.model.api.api_interface.IRestaurant

class SelectedOrderTypeRestaurantResolver(
    private val isDeliveryOrderTypeSelectedUseCase: IsDeliveryOrderTypeSelectedUseCase,
    private val getDeliveryRestaurantDataUseCase: GetDeliveryRestaurantDataUseCase,
    private val getCurrentRestaurantUseCase: GetCurrentRestaurantUseCase
) : GetRestaurantBySelectedOrderTypeUseCase {

    override operator fun invoke(): IRestaurant? {
        // Only one of the two sources is read per call, chosen by the delivery check at that
        // moment.
        return if (isDeliveryOrderTypeSelectedUseCase()) {
            getDeliveryRestaurantDataUseCase().restaurant
        } else {
            getCurrentRestaurantUseCase()
        }
    }
}
