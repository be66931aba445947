package ru.welnonix.feature.delivery.address.edit

import ru.welnonix.domain.model.delivery.UserDeliveryAddressPresentation

/**
 * The edited address is loaded and its fields can be shown.
 */
data class AddressPresented(
    val address: UserDeliveryAddressPresentation,
) : AddressEditAction()
