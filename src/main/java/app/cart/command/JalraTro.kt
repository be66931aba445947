package app.cart.command

import io.reactivex.Observable

/**
 * Emits each time the order check of the cart was updated.
 */
interface JalraTro {

    operator fun invoke(): Observable<Boolean>
}
