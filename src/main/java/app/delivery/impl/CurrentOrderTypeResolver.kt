/*
 * Reads the stored order type and, when a restaurant is selected, checks it against that
 * restaurant's flags. A type the restaurant cannot serve is replaced by RESTAURANT, and the
 * replacement is saved through the setter use case so that later reads agree.
 */
package app.delivery.impl

import restaurant.GetCurrentRestaurantUseCase
import restaurant.IsRestaurantSelectedUseCase
import ru.welnonix.domain.model.order.DeliveryOrderType
import usecase.GetCorrectedOrderTypeForRestaurantUseCase
import ordertype.GetCurrentOrderTypeUseCase
import ordertype.SetCurrentOrderTypeUseCase

/**
 * we monitor the situation when the selected order type contradicts the restaurant capabilities.
 * When for example selected restaurant with disabled ParkingActive but KingDrive parking order type selected
 */
class CurrentOrderTypeResolver constructor(
    private val getCurrentRestaurantUseCase: GetCurrentRestaurantUseCase,
    private val getCurrentOrderTypeUseCase: GetCurrentOrderTypeUseCase,
    private val isRestaurantSelectedUseCase : IsRestaurantSelectedUseCase,
    private val setCurrentOrderTypeUseCase: SetCurrentOrderTypeUseCase
) : GetCorrectedOrderTypeForRestaurantUseCase{
    override fun invoke(): DeliveryOrderType {
        val currentRestaurant = getCurrentRestaurantUseCase.invoke()
        var orderType = getCurrentOrderTypeUseCase.invoke()

        // With no restaurant selected, the stored type is returned as it is.
        if(isRestaurantSelectedUseCase.invoke()) {
            val resetTable = orderType == DeliveryOrderType.RESTAURANT_TO_TABLE
                    && !currentRestaurant.isTableActive
            val resetParking = orderType == DeliveryOrderType.KING_DRIVE_PARKING
                    && !currentRestaurant.isParkingActive
            val resetDelivery = orderType == DeliveryOrderType.KING_DRIVE
                    && !currentRestaurant.isKingDriveEnabled

            // Only these three types are checked. For example, KING_DRIVE_PARKING with
            // isParkingActive false falls back to RESTAURANT and is saved, while any other type
            // passes through unchanged.
            if (resetTable || resetParking || resetDelivery) {
                orderType = DeliveryOrderType.RESTAURANT
                setCurrentOrderTypeUseCase.invoke(orderType)
            }
        }

        return orderType
    }
}
