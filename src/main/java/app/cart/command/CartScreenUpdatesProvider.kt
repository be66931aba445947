package app.cart.command

import io.reactivex.Observable

/**
 * Emits each time something the cart screen shows has changed: items, restaurant, order type or
 * delivery address.
 */
interface CartScreenUpdatesProvider {

    operator fun invoke(): Observable<Unit>
}
