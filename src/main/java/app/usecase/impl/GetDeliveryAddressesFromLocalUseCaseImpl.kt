/*
 * Exposes the delivery addresses stored in the local database as a Single. It implements both
 * SingleSupplier and GetDeliveryAddressesFromLocalUseCase, so either interface can be injected.
 */
package app.usecase.impl

import app.rx.SingleSupplier
import deliveryaddress.GetDeliveryAddressesFromLocalUseCase
import io.reactivex.Single
import repository.DeliveryAddressRepository2
import ru.welnonix.model.api.api_impl.UserDeliveryAddress

class GetDeliveryAddressesFromLocalUseCaseImpl(
    private val deliveryAddressRepository: DeliveryAddressRepository2,
) : SingleSupplier, GetDeliveryAddressesFromLocalUseCase {
    override fun invoke(): Single<List<UserDeliveryAddress>> = deliveryAddressRepository.getDeliveryAddressesFromDb()
}
