package app.cart.command

import io.reactivex.Completable

/**
 * Sends the current cart to Sailplay as the user's abandoned cart.
 */
interface SendSailplayChangeCartUseCase {

    operator fun invoke(): Completable
}
