/*
 * Builds the rows of the basket delivery address list and picks which address starts selected.
 * createDeliveryItems sorts a copy of the addresses, then emits one AddressItem per address plus
 * one trailing row: a limit notice or an add-new button. createSelectedAddress prefers the
 * basket's chosen address by id and falls back to the first active one.
 */
package ru.welnonix.feature.basket.details.delivery.list_creator

import ru.welnonix.model.api.api_impl.DeliveryServiceType
import ru.welnonix.domain.model.order.basket.BasketAddressesPresentation
import ru.welnonix.model.api.api_impl.UserDeliveryAddress

object BasketDeliveryListMapper {

    private fun addDeliveryItems(
        deliveryItems: MutableList<DeliveryListItem>,
        addresses: List<UserDeliveryAddress>,
        selectedAddress: UserDeliveryAddress?
    ) {
        addresses.forEach { address ->
            deliveryItems.add(
                DeliveryListItem.AddressItem(
                    address = address,
                    isSelected = address.id == selectedAddress?.id,
                    isDeletable = addresses.size > 1
                )
            )
        }

        // The list holds only address rows at this point, so 5 or more addresses show the limit
        // row and 4 show the add-new row.
        if (deliveryItems.size >= 5) {
            deliveryItems.add(DeliveryListItem.AddressLimitItem)
        } else {
            deliveryItems.add(DeliveryListItem.AddNewAddressItem)
        }

    }

    private fun sortedAddresses(addresses: List<UserDeliveryAddress>): List<UserDeliveryAddress> {
        // Works on a copy so the caller's list is left unchanged.
        val sortedAddresses = addresses.toMutableList()
        sortedAddresses.sortBy { it.status }
        // partition keeps the status order inside each group and the groups are re-added with
        // YANDEX_EDA addresses last, e.g. [A(yandex), B, C(yandex)] becomes [B, A, C].
        sortedAddresses.partition { it.deliveryServiceType == DeliveryServiceType.YANDEX_EDA }.apply {
            sortedAddresses.clear()
            sortedAddresses.addAll(second)
            sortedAddresses.addAll(first)
        }

        return sortedAddresses
    }

    fun createDeliveryItems(
        addresses: List<UserDeliveryAddress>,
        selectedAddress: UserDeliveryAddress?
    ): List<DeliveryListItem> {
        val list = mutableListOf<DeliveryListItem>()
        val sortedAddresses = sortedAddresses(addresses)
        addDeliveryItems(list, sortedAddresses, selectedAddress)

        return list
    }

    fun createSelectedAddress(
        basketAddress: BasketAddressesPresentation,
    ): UserDeliveryAddress? = basketAddress.addresses.find {
        it.id == basketAddress.selectedAddress?.id
    } ?: basketAddress.addresses.find { it.isActive }
}
