package ru.welnonix.domain.model.order.basket

import ru.welnonix.domain.model.profile.UserDeliveryAddress

/**
 * Pairs the saved delivery addresses with the selected one, which is null when nothing is
 * selected.
 */
data class BasketAddressesPresentation(
    val addresses: List<UserDeliveryAddress>,
    val selectedAddress: UserDeliveryAddress?
)
