package app.cartprice

import ru.welnonix.model.api.api_interface.IPrice

/**
 * Total price of the cart items whose prices are being tracked.
 */
interface GetTotalTrackedCartItemsPriceUseCase {
    operator fun invoke(): IPrice
}
