/*
 * Forwards the cart addresses interactor's user-address stream unchanged, with its element type
 * erased to Observable<*>.
 */
package app.usecase.impl

import app.interactor.CartAddressesInteractor
import app.rx.ObservableProviderA as ObserveDeliveryAddressesUseCase
import io.reactivex.Observable

class ObserveDeliveryAddressesUseCaseImpl(
    private val deliveryAddressInteractor: CartAddressesInteractor,
) : ObserveDeliveryAddressesUseCase {
    override fun invoke(): Observable<*> = deliveryAddressInteractor.observeUserAddresses()
}
