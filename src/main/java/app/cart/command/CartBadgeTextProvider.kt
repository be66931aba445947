package app.cart.command

/**
 * Text of the cart badge: the cart size or its total price, as the remote config chooses; empty
 * while the cart is empty.
 */
interface CartBadgeTextProvider {

    operator fun invoke(): String
}
