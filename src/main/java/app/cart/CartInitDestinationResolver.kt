package app.cart

import app.callbacks2.IsReadyCheck
import app.cart.command.CartInitDestinationProvider
import ru.welnonix.domain.model.cart.CartInitNavigationDestinationScreenType
import ordertype.IsRestaurantOrAddressSelectedUseCase

/**
 * Determines which cart-related screen should be opened first,
 * implementing [CartInitDestinationProvider].
 *
 * Returns one of three possible destinations:
 *  * [CartInitNavigationDestinationScreenType.REDESIGN_CART]:
 *    when the new cart is enabled AND a restaurant or address is selected.
 *  * [CartInitNavigationDestinationScreenType.CART]:
 *    when a restaurant or address is selected but the new cart is not enabled.
 *  * [CartInitNavigationDestinationScreenType.SPECIFY_ORDER_ADDRESS]:
 *    when neither a restaurant nor an address has been selected.
 *
 * @property isRestaurantOrAddressSelectedUseCase Tells whether a restaurant or
 *   address has been selected.
 * @property isNewCartEnabledUseCase Tells whether the new cart is enabled.
 */
class CartInitDestinationResolver(
    private val isRestaurantOrAddressSelectedUseCase: IsRestaurantOrAddressSelectedUseCase,
    private val isNewCartEnabledUseCase: IsReadyCheck
) : CartInitDestinationProvider {

    override fun invoke(): CartInitNavigationDestinationScreenType =
        when {
            // Order matters: this branch must come first, or any selected restaurant or address
            // would match the CART branch below. When the new cart is on but nothing is selected,
            // the selection use case runs again on the next branch.
            isNewCartEnabledUseCase() && isRestaurantOrAddressSelectedUseCase() -> CartInitNavigationDestinationScreenType.REDESIGN_CART
            // Reached when the new cart is off or nothing is selected. A selection alone picks the
            // old cart.
            isRestaurantOrAddressSelectedUseCase() -> CartInitNavigationDestinationScreenType.CART
            else -> CartInitNavigationDestinationScreenType.SPECIFY_ORDER_ADDRESS
        }

}
