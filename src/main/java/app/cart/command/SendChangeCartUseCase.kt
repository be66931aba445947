package app.cart.command

import io.reactivex.Completable

/**
 * Sends the changed cart to the customer data platform.
 */
interface SendChangeCartUseCase {

    operator fun invoke(): Completable
}
