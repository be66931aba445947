/*
 * Replaces the stored user addresses with the given list. Null is treated as empty, and elements
 * that are not UserDeliveryAddress are silently dropped before the repository call.
 */
package app.usecase.impl

import app.rx.CompletableListFactory
import io.reactivex.Completable
import repository.DeliveryAddressRepository2
import ru.welnonix.model.api.api_impl.UserDeliveryAddress

class ReplaceUserAddressesUseCaseImpl(
    private val repository: DeliveryAddressRepository2,
) : CompletableListFactory {
    override fun invoke(addresses: List<*>?): Completable = repository.replaceUserAddresses(addresses.orEmpty().filterIsInstance<UserDeliveryAddress>())
}
