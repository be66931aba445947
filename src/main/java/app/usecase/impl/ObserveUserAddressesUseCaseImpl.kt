/*
 * Forwards the repository's stream of user delivery address lists unchanged. Unlike the untyped
 * observers, it keeps the element type List<UserDeliveryAddress>.
 */
package app.usecase.impl

import app.rx.ObserveUserAddressesUseCase
import io.reactivex.Observable
import ru.welnonix.model.api.api_impl.UserDeliveryAddress
import repository.DeliveryAddressRepository2

class ObserveUserAddressesUseCaseImpl(
    private val repository: DeliveryAddressRepository2,
) : ObserveUserAddressesUseCase {
    override fun invoke(): Observable<List<UserDeliveryAddress>> = repository.observeUserAddresses()
}
