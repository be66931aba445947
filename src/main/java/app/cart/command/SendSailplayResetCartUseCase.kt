package app.cart.command

import io.reactivex.Completable

/**
 * Tells Sailplay that the user's cart is empty again.
 */
interface SendSailplayResetCartUseCase {

    operator fun invoke(): Completable
}
