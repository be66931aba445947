package app.cart.command

/**
 * Tells whether the cart holds no items.
 */
interface IsCartEmptyUseCase {

    operator fun invoke(): Boolean
}
