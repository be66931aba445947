package app.cartprice

/**
 * Starts tracking the prices of the cart items anew, so a price change can be shown to the user.
 */
interface CartItemPriceUpdateUseCase {
    operator fun invoke()
}
