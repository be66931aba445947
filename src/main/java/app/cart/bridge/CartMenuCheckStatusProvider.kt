package app.cart.bridge

import app.cart.usecase.ObserveCartItemStatusOnMenuCheckUseCase
import io.reactivex.Observable
import ru.welnonix.domain.interactor.cart.CartInteractor

class CartMenuCheckStatusProvider(
    private val cartInteractor: CartInteractor
) : ObserveCartItemStatusOnMenuCheckUseCase {

    /**
     * Returns the interactor's stream itself, so all callers share one source.
     */
    override operator fun invoke(): Observable<*> = cartInteractor.updateCartItemStatusSubjectOnMenuCheck
}
