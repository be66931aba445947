/*
 * Row models for the address picker: a delivery address with its selection flag, or one of two
 * fixed rows.
 */
package ru.welnonix.feature.cart.details.delivery.details

import ru.welnonix.model.api.api_impl.UserDeliveryAddress

sealed class AddressItem {
    data class DeliveryItem(val address: UserDeliveryAddress, val isSelected: Boolean): AddressItem()

    data object AddAddressItem: AddressItem()

    data object OverflowAddressItem: AddressItem()
}
