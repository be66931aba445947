package app.cart.command

/**
 * Tells whether the cart can be opened for checkout now.
 */
interface CheckoutAvailabilityProvider {

    operator fun invoke(): Boolean
}
