/*
 * Row kinds for an address list: a saved address with its selection flag, an add-address row and
 * an overflow row.
 */
package ru.welnonix.feature.cartV2.address

import ru.welnonix.model.api.api_impl.UserDeliveryAddress

sealed class AddressUiItem {
    data class AddressItem(val address: UserDeliveryAddress, val isSelected: Boolean) : AddressUiItem()
    data object AddAddressItem : AddressUiItem()
    data object AddressesOverflowItem : AddressUiItem()
}
