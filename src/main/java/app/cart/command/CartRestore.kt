package app.cart.command

import io.reactivex.Observable
import ru.welnonix.domain.interactor.cart.CartInteractor

/**
 * Emits the CDP error statuses of the order check.
 */
interface CartRestore {

    operator fun invoke(): Observable<CartInteractor.CdpErrorStatus>
}
