/*
 * A predicate that passes an optional address only when it holds a value whose id equals the id of
 * the address given at construction.
 */
package ru.welnonix.feature.basket.details.delivery

import java.util.Optional
import ru.welnonix.model.api.api_impl.UserDeliveryAddress

internal class AddressIdMatcher(
    private val address: UserDeliveryAddress
) : (Optional<UserDeliveryAddress>) -> Boolean {
    override fun invoke(optionalAddress: Optional<UserDeliveryAddress>): Boolean {
        return optionalAddress.isPresent && optionalAddress.get().id == address.id
    }
}
