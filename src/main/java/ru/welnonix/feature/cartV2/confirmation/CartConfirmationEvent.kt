/*
 * Declares the single view event the cart confirmation screen reacts to.
 */
package ru.welnonix.feature.cartV2.confirmation

import events.ViewEvent

sealed class CartConfirmationEvent : ViewEvent {
    data object CloseScreen : CartConfirmationEvent()
}
