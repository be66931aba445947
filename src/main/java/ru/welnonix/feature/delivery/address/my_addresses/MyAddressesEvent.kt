/*
 * Events the address list emits to close itself, to add an address, or to edit one address by id.
 */
package ru.welnonix.feature.delivery.address.my_addresses

import events.ViewEvent

sealed class MyAddressesEvent : ViewEvent {
    data object CloseScreen : MyAddressesEvent()
    data object OpenAddAddress : MyAddressesEvent()
    data class OpenEditAddress(val addressId: Long) : MyAddressesEvent()
}
