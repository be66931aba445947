/*
 * Forwards the cart interactor's delivery data stream unchanged, exposed as Observable<*> through
 * the generic provider interface.
 */
package app.usecase.impl

import app.rx.ObservableProviderB as ObserveDeliveryDataUseCase
import io.reactivex.Observable
import ru.welnonix.domain.interactor.cart.CartInteractor

class ObserveDeliveryDataUseCaseImpl(
    private val cartInteractor: CartInteractor,
) : ObserveDeliveryDataUseCase {
    override fun invoke(): Observable<*> = cartInteractor.observeDeliveryData()
}
