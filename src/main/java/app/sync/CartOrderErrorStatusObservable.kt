/*
 * Exposes the cart interactor's stream of CDP order-check error statuses as a CartRestore, passing
 * it through unchanged.
 */
package app.sync

import app.cart.command.CartRestore
import io.reactivex.Observable
import ru.welnonix.domain.interactor.cart.CartInteractor

class CartOrderErrorStatusObservable(private val cartInteractor: CartInteractor) : CartRestore {

    override fun invoke(): Observable<CartInteractor.CdpErrorStatus> = cartInteractor.observeCdpOrderCheckErrorStatusChanges()
}
