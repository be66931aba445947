/*
 * Decides whether the default menu applies: true only when no delivery order type and no
 * restaurant are selected.
 */
package app.menu.usecase

import restaurant.IsRestaurantSelectedUseCase
import menu.IsDefaultMenuEnabledUseCase
import ordertype.IsDeliveryOrderTypeSelectedUseCase

class IsOrderContextMissingUseCaseImpl(
    private val isDeliveryOrderTypeSelectedUseCase: IsDeliveryOrderTypeSelectedUseCase,
    private val isRestaurantSelectedUseCase: IsRestaurantSelectedUseCase
) : IsDefaultMenuEnabledUseCase {

    override fun invoke(): Boolean {
        // Short-circuits, so the restaurant check is not called once delivery is selected.
        return !isDeliveryOrderTypeSelectedUseCase() && !isRestaurantSelectedUseCase()
    }
}
