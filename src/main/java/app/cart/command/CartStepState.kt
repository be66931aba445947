package app.cart.command

import io.reactivex.Completable

/**
 * Reports a change of the cart contents to the customer data platform, resetting the cart there
 * when it is no longer empty or has just been emptied.
 */
interface CartStepState {

    fun updateCart(wasCartEmpty: Boolean): Completable
}
