/*
 * Success callback for selectAddressAndWaitTillSelection that discards the emitted optional
 * address; the waiting happens on a separate stream.
 */
package ru.welnonix.feature.basket.details.delivery

import java.util.Optional
import ru.welnonix.model.api.api_impl.UserDeliveryAddress

internal object SelectionResultIgnorer : (Optional<UserDeliveryAddress>) -> Unit {
    override fun invoke(void: Optional<UserDeliveryAddress>) = Unit
}
