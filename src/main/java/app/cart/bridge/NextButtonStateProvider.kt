/*
 * Exposes the interactor's next-button block-reason subject typed as an Observable, so callers can
 * subscribe to block reasons but not emit through this interface.
 */
package app.cart.bridge

import ru.welnonix.domain.use_case.cartV2.ObserveOrderCheckBlockStatusUseCase
import io.reactivex.Observable
import ru.welnonix.domain.interactor.cart.CartInteractor

class NextButtonStateProvider(
    private val cartInteractor: CartInteractor,
) : ObserveOrderCheckBlockStatusUseCase {

    override fun invoke(): Observable<CartInteractor.NextButtonBlockReason> {
        return cartInteractor.updateNextBtnStateSubject
    }
}
