package ru.welnonix.presentation.address

import ru.welnonix.model.api.api_impl.UserDeliveryAddress

/**
 * The user's delivery addresses and the one to preselect, null when none is.
 */
data class AddressesPresentation(
    val addresses: List<UserDeliveryAddress>,
    val defaultAddress: UserDeliveryAddress?
)
