/*
 * Action that hands the screen its rows and the selected address, which may be null.
 */
package ru.welnonix.feature.cart.details.delivery.details

import ru.welnonix.model.api.api_impl.UserDeliveryAddress

data class ShowAddresses(
    val itemsUi: List<AddressItem>,
    val selectedAddress: UserDeliveryAddress?
) : DeliveryAction()
