package app.cart.bridge

import app.cart.usecase.ObserveOrderCheckBlockStatusUseCase
import io.reactivex.Observable
import ru.welnonix.domain.interactor.cart.CartInteractor

class NextButtonStateProvider(
    private val cartInteractor: CartInteractor,
) : ObserveOrderCheckBlockStatusUseCase {

    /**
     * Returns the interactor's subject itself, typed only as Observable<*>, so callers must cast
     * items.
     */
    override fun invoke(): Observable<*> {
        return cartInteractor.updateNextBtnStateSubject
    }
}
