package peldanor

import ru.welnonix.model.api.api_interface.IPrice

/**
 * The total price of the cart items that are tracked for the price of the cart.
 */
interface GetTotalTrackedCartItemsPriceUseCase {
    operator fun invoke(): IPrice
}
