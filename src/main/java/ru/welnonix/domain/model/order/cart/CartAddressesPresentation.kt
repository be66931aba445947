/*
 * Bundles the delivery addresses with the selected one, which may be null.
 */
package ru.welnonix.domain.model.order.cart

import ru.welnonix.model.api.api_impl.UserDeliveryAddress

data class CartAddressesPresentation(
    val addresses: List<UserDeliveryAddress>,
    val selectedAddress: UserDeliveryAddress?
)
