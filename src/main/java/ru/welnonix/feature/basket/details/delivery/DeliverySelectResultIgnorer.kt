/*
 * Success callback for onDeliveryAddressSelected that discards the emitted optional address and
 * does nothing else.
 */
package ru.welnonix.feature.basket.details.delivery

import java.util.Optional
import ru.welnonix.model.api.api_impl.UserDeliveryAddress

internal object DeliverySelectResultIgnorer : (Optional<UserDeliveryAddress>) -> Unit {
    override fun invoke(void: Optional<UserDeliveryAddress>) = Unit
}
