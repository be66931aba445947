/*
 * Turns the user's delivery addresses into the cart's list items. The addresses are reordered and
 * wrapped with their selected and deletable flags, then followed by one trailing item that either
 * offers a new address or reports the limit. createSelectedAddress picks which address counts as
 * selected for that list.
 */
package ru.welnonix.feature.cart.details.delivery.list_creator

import ru.welnonix.domain.model.delivery.DeliveryServiceType
import ru.welnonix.domain.model.order.cart.CartAddressesPresentation
import ru.welnonix.model.api.api_impl.UserDeliveryAddress

object CartDeliveryListMapper {

    private fun MutableList<DeliveryListItem>.addDeliveryItems(addresses: List<UserDeliveryAddress>, selectedAddress: UserDeliveryAddress?) {
        addresses.forEach { address ->
            add(DeliveryListItem.Address(address, address.id == selectedAddress?.id, addresses.size > 1))
        }

        // The list starts empty, so size here equals the address count: 4 addresses end with
        // AddNew, and 5 or more end with LimitReached.
        if (size >= 5) {
            add(DeliveryListItem.LimitReached)
        } else {
            add(DeliveryListItem.AddNew)
        }
    }

    private fun sortedAddresses(addresses: List<UserDeliveryAddress>): List<UserDeliveryAddress> {
        val sortedAddresses = addresses.toMutableList()
        // This is a stable sort by status, and the split below keeps that order inside each group.
        // YANDEX_EDA addresses therefore go last, and each group stays sorted by status.
        sortedAddresses.sortWith(compareBy { it.status })
        val yandexAddresses = mutableListOf<UserDeliveryAddress>()
        val otherAddresses = mutableListOf<UserDeliveryAddress>()
        sortedAddresses.forEach {
            if (it.deliveryServiceType == DeliveryServiceType.YANDEX_EDA) {
                yandexAddresses.add(it)
            } else {
                otherAddresses.add(it)
            }
        }
        sortedAddresses.clear()
        sortedAddresses.addAll(otherAddresses)
        sortedAddresses.addAll(yandexAddresses)
        return sortedAddresses
    }


    fun createDeliveryItems(addresses: List<UserDeliveryAddress>, selectedAddress: UserDeliveryAddress?) =
            mutableListOf<DeliveryListItem>().apply {
                addDeliveryItems(sortedAddresses(addresses), selectedAddress)
            }

    fun createSelectedAddress(cartAddress: CartAddressesPresentation): UserDeliveryAddress? {
        // Falls back to the first active address when the selected id is not in the list, and to
        // null when no address is active.
        return cartAddress.addresses.firstOrNull { it.id == cartAddress.selectedAddress?.id } ?: cartAddress.addresses.firstOrNull { it.isActive }
    }
}
