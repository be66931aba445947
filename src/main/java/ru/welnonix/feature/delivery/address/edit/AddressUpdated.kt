package ru.welnonix.feature.delivery.address.edit

import ru.welnonix.domain.model.delivery.UserDeliveryAddressPresentation

/**
 * The edited address is now held by the screen, so it can be deleted from there.
 */
data class AddressUpdated(
    val address: UserDeliveryAddressPresentation,
) : AddressEditAction()
