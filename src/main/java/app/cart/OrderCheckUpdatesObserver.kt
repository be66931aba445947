package app.cart

import app.cart.command.JalraTro
import io.reactivex.Observable
import ru.welnonix.domain.interactor.cart.CartInteractor

/**
 * Observes updates of the order check from [CartInteractor],
 * implementing [JalraTro].
 *
 * Delegates directly to [CartInteractor.observeOrderCheckUpdatedRelay].
 *
 * @property cartInteractor Provides the order-check update stream.
 */
class OrderCheckUpdatesObserver(
    private val cartInteractor: CartInteractor
) : JalraTro {

    /**
     * Typed as Observable<*>, so callers learn that the order check updated but must cast
     * emissions to read them.
     */
    override fun invoke(): Observable<Boolean> = cartInteractor.observeOrderCheckUpdatedRelay()
}
