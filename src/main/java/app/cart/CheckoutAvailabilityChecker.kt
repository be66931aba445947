package app.cart

import app.callbacks2.IsReadyCheck
import app.cart.command.CheckoutAvailabilityProvider
import app.cart.storage.CartService
import restaurant.GetCurrentRestaurantUseCase
import ordertype.IsDeliveryOrderTypeSelectedUseCase
import ordertype.IsRestaurantOrAddressSelectedUseCase

/**
 * Checks whether the cart is eligible for checkout, implementing
 * [CheckoutAvailabilityProvider].
 *
 * Behavior depends on whether the new cart is enabled:
 *  * **New cart enabled**: Checkout is available whenever the cart is not empty.
 *  * **Otherwise**: Checkout is available only when three conditions all hold:
 *     1. A delivery order type is selected OR the current restaurant
 *        has a correct long ID.
 *     2. A restaurant or address has been selected.
 *     3. The cart is not empty.
 *
 * @property isDeliveryOrderTypeSelectedUseCase Checks if a delivery order type is currently selected.
 * @property getCurrentRestaurantUseCase Provides the currently selected restaurant.
 * @property isRestaurantOrAddressSelectedUseCase Checks whether the user has selected
 *   either a restaurant or an address.
 * @property cartRepository Provides the emptiness check of the cart.
 * @property isNewCartEnabledUseCase Tells whether the new cart is enabled.
 */
class CheckoutAvailabilityChecker(
    private val isDeliveryOrderTypeSelectedUseCase: IsDeliveryOrderTypeSelectedUseCase,
    private val getCurrentRestaurantUseCase: GetCurrentRestaurantUseCase,
    private val isRestaurantOrAddressSelectedUseCase: IsRestaurantOrAddressSelectedUseCase,
    private val cartRepository: CartService,
    private val isNewCartEnabledUseCase: IsReadyCheck
) : CheckoutAvailabilityProvider {

    /**
     * Checks run left to right and stop early: with the new cart off, a selected delivery type
     * skips the restaurant lookup, and any false term skips the later checks, including the
     * emptiness check.
     */
    override fun invoke(): Boolean = if (!isNewCartEnabledUseCase()) {
        (isDeliveryOrderTypeSelectedUseCase() || getCurrentRestaurantUseCase().hasCorrectLongId())
            && isRestaurantOrAddressSelectedUseCase()
            && !cartRepository.isCartEmpty()
    } else {
        // With the new cart on, order type and restaurant or address selection are never
        // consulted; only emptiness decides.
        !cartRepository.isCartEmpty()
    }

}
