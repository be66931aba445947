package app.cartprice

/**
 * Stops tracking the prices of the cart items and forgets the tracked prices.
 */
interface CartItemPriceClearUseCase {
    operator fun invoke()
}
