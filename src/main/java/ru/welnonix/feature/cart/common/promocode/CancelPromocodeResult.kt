/*
 * Defines the only view event for promocode cancellation: a success marker carrying no data.
 */
package ru.welnonix.feature.cart.common.promocode

import events.ViewEvent

sealed class CancelPromocodeResult : ViewEvent {
    data object CancelPromocodeSuccess : CancelPromocodeResult()
}
