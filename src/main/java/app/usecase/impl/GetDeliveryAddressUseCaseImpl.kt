/*
 * Returns the repository's current delivery address synchronously, or null when there is none. The
 * selection and availability checks call it through DeliveryAddressProvider.
 */
package app.usecase.impl

import app.rx.DeliveryAddressProvider
import repository.DeliveryAddressRepository2
import ru.welnonix.model.api.api_impl.UserDeliveryAddress

class GetDeliveryAddressUseCaseImpl(
    private val deliveryAddressRepository: DeliveryAddressRepository2,
) : DeliveryAddressProvider {
    override fun invoke(): UserDeliveryAddress? = deliveryAddressRepository.getCurrentDeliveryAddress()
}
