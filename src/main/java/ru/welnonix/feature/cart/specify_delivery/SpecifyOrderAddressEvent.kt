/*
 * Commands the order address prompt sends to its view: open the restaurant map, the address list,
 * the add-address screen or the cart, or close.
 */
package ru.welnonix.feature.cart.specify_delivery

import events.ViewEvent

sealed class SpecifyOrderAddressEvent : ViewEvent {
    data object ShowRestaurantsMap : SpecifyOrderAddressEvent()
    data object ShowMyAddressesScreen : SpecifyOrderAddressEvent()
    data object ShowAddAddressScreen : SpecifyOrderAddressEvent()
    data object ShowCartScreen : SpecifyOrderAddressEvent()
    data object CloseScreen : SpecifyOrderAddressEvent()
}
