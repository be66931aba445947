package app.cart.command

import ru.welnonix.domain.model.cart.CartInitNavigationDestinationScreenType

/**
 * Tells which screen opens when the user goes to the cart.
 */
interface CartInitDestinationProvider {

    operator fun invoke(): CartInitNavigationDestinationScreenType
}
