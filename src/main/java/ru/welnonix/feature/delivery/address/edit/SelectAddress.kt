package ru.welnonix.feature.delivery.address.edit

import ru.welnonix.model.api.api_impl.UserDeliveryAddress

/**
 * The address is saved and selected, so the screen returns it to its caller.
 */
data class SelectAddress(
    val address: UserDeliveryAddress,
    val isSynchronousMode: Boolean = false,
) : AddressEditAction()
