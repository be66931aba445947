/*
 * Pairs the delivery address list with an optional selected address.
 */
package ru.welnonix.domain.model.order.basket

import ru.welnonix.model.api.api_impl.UserDeliveryAddress

data class BasketAddressesPresentation(
    val addresses: List<UserDeliveryAddress>,
    val selectedAddress: UserDeliveryAddress?
)
