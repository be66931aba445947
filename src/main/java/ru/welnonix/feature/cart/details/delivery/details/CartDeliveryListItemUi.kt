package ru.welnonix.feature.cart.details.delivery.details

import ru.welnonix.model.api.api_impl.DeliveryServiceType
import ru.welnonix.domain.model.order.cart.CartAddressesPresentation
import ru.welnonix.model.api.api_impl.UserDeliveryAddress

/**
 * Creates list of delivery items to show in ui list, from given user's addresses.
 *
 *
 * @param addresses user's addresses.
 * @param selectedAddress current selected address.
 * @return list of [AddressItem]s.
 */
internal fun createDeliveryItems(
    addresses: List<UserDeliveryAddress>,
    selectedAddress: UserDeliveryAddress?
): List<AddressItem> {
    val sorted = sortedAddresses(addresses)
    val deliveryAddrItems = mutableListOf<AddressItem>()
    addDeliveryItems(deliveryAddrItems, sorted, selectedAddress)
    return deliveryAddrItems
}

/**
 * Adds delivery items to the given list.
 *
 *
 * @param items initial collection to which delivery items will be added.
 * @param addresses user's addresses.
 * @param selectedAddress current selected address.
 */
private fun addDeliveryItems(
    items: MutableList<AddressItem>,
    addresses: List<UserDeliveryAddress>,
    selectedAddress: UserDeliveryAddress?
) {
    for (address in addresses) {
        val isSelected = address.id == selectedAddress?.id
        items += AddressItem.DeliveryItem(address, isSelected)
    }

    /*
    After the delivery items one last item is appended: OverflowAddressItem when the
    address limit is reached, otherwise AddAddressItem so that the user can add an address.
    */
    if (items.size >= 5) {
        items += AddressItem.OverflowAddressItem
    } else {
        items += AddressItem.AddAddressItem
    }
}

private fun sortedAddresses(addresses: List<UserDeliveryAddress>): List<UserDeliveryAddress> {
    // Sort a copy so the caller's list keeps its order.
    val sortedAddresses = addresses.toMutableList()
    // The sort is stable and partition keeps order, so each group stays ordered by status with
    // ties in their input order.
    sortedAddresses.sortWith { a, b -> compareValues(a.status, b.status) }
    // разделяем адреса "Еда"(YANDEX_EDA) и остальные
    val (yandexEdaAddresses, otherAddresses) =
        sortedAddresses.partition { it.deliveryServiceType == DeliveryServiceType.YANDEX_EDA }
    // partition already returned its own lists, so clearing this buffer before refilling it loses
    // nothing.
    sortedAddresses.clear()
    // кладем сначала те которые относятся не к "Еде"
    sortedAddresses.addAll(otherAddresses)
    // кладем те которые относятся  к "Еде"
    sortedAddresses.addAll(yandexEdaAddresses)
    // Result: every non-YANDEX_EDA address, then every YANDEX_EDA address, each group sorted by
    // status.
    return sortedAddresses
}

/**
 * Creates current selected delivery address representation for ui component, from given [CartAddressesPresentation].
 *
 * Получаем выбранный адрес, если его нет в списке — показываем первый активный.
 *
 * @param cartAddress cart checkout details.
 * @return selected delivery address, else the first active one, or null if there's neither.
 */
internal fun createSelectedAddress(cartAddress: CartAddressesPresentation): UserDeliveryAddress? {
    val selectedId = cartAddress.selectedAddress?.id
    // A selected address missing from the list falls back to the first active one rather than
    // showing nothing.
    return cartAddress.addresses.firstOrNull { it.id == selectedId }
        ?: cartAddress.addresses.firstOrNull { it.isActive }
}
