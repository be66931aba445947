/*
 * Address-edit action carrying an optional delivery address presentation as its location.
 */
package ru.welnonix.feature.delivery.address.edit

import ru.welnonix.domain.model.delivery.UserDeliveryAddressPresentation

data class UpdateCurrentLocation(
    val location: UserDeliveryAddressPresentation?
) : AddressEditAction()
