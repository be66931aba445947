/*
 * One-time event telling the view an address cannot be used. Both the reason and the info message
 * are nullable, so the view must cope with either missing.
 */
package ru.welnonix.feature.delivery.address.edit

import ru.welnonix.domain.model.delivery.DeliveryInfoMessage
import ru.welnonix.domain.model.delivery.DeliveryUnavailabilityReason

data class ShowAddressUnavailableError(
    val deliveryUnavailabilityReason: DeliveryUnavailabilityReason?,
    val deliveryInfoMessage: DeliveryInfoMessage?,
) : AddressEditAction()
