/*
 * Hands the addresses to the repository's setUserAddresses synchronously. Null becomes an empty
 * list, and non-address elements are filtered out.
 */
package app.usecase.impl

import app.rx.ListConsumer
import repository.DeliveryAddressRepository2
import ru.welnonix.model.api.api_impl.UserDeliveryAddress

class SetUserAddressesUseCaseImpl(
    private val repository: DeliveryAddressRepository2,
) : ListConsumer {
    override fun invoke(addresses: List<*>?) = repository.setUserAddresses(addresses.orEmpty().filterIsInstance<UserDeliveryAddress>())
}
