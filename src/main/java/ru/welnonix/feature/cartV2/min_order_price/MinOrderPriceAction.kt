/*
 * Events sent to the popup's view: a result to deliver, or a close request.
 */
package ru.welnonix.feature.cartV2.min_order_price

import events.ViewEvent

sealed class MinOrderPriceAction : ViewEvent {

    data class SetResult(val result: PopupResult) : MinOrderPriceAction()

    data object ClosePopup : MinOrderPriceAction()
}
