/*
 * Turns the user's delivery addresses into adapter rows. It orders them with sortedAddresses,
 * wraps each address in an AddressItem marked selected when its id matches selectedAddressId, and,
 * for authorized users with at least one address, adds one trailing row.
 */
package ru.welnonix.feature.cartV2.address

import ru.welnonix.model.api.api_impl.DeliveryServiceType
import ru.welnonix.model.api.api_impl.UserDeliveryAddress

object AddressUiItemMapper {

    private fun appendAddAddressItem(
        list: MutableList<AddressUiItem>
    ) = list.add(AddressUiItem.AddAddressItem)

    private fun appendAddressItem(
        list: MutableList<AddressUiItem>,
        address: UserDeliveryAddress,
        selectedAddressId: Long?
    ) {
        list.add(AddressUiItem.AddressItem(address, address.id == selectedAddressId))
    }

    private fun appendAddressesOverflowItem(
        list: MutableList<AddressUiItem>
    ) = list.add(AddressUiItem.AddressesOverflowItem)

    /** Sorts addresses by status and moves Yandex Eda addresses to the end. */
    private fun List<UserDeliveryAddress>.sortedAddresses(): List<UserDeliveryAddress> {
        // A mutable copy is made so the receiver list is never reordered.
        val addressesList = toMutableList()
        // Sort by status first. The filters below keep that order, so each group stays in status
        // order, with all YANDEX_EDA addresses placed after the rest.
        addressesList.sortWith(compareBy { it.status })
        val ykAddressesList = addressesList.filter { it.deliveryServiceType == DeliveryServiceType.YANDEX_EDA }
        val bkAddressesList = addressesList.filter { it.deliveryServiceType != DeliveryServiceType.YANDEX_EDA }
        addressesList.clear()
        addressesList.addAll(bkAddressesList)
        addressesList.addAll(ykAddressesList)
        return addressesList
    }

    fun List<UserDeliveryAddress>.mapToUiItems(selectedAddressId: Long?, isAuthorized: Boolean): List<AddressUiItem> {
        val addresses = sortedAddresses()
        val items = ArrayList<AddressUiItem>()
        addresses.forEach { appendAddressItem(items, it, selectedAddressId) }
        // With five or more addresses, the overflow row replaces the add-address row. With one to
        // four addresses, the add-address row follows them. An empty list or an unauthorized user
        // gets no trailing row. For example, 3 addresses plus authorized gives 4 items.
        if (items.size >= 5 && isAuthorized) {
            appendAddressesOverflowItem(items)
        } else if (items.isNotEmpty() && isAuthorized) {
            appendAddAddressItem(items)
        }
        return items
    }
}
