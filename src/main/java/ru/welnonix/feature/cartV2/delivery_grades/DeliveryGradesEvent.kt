/*
 * One-off events the delivery grades view model sends to the popup.
 */
package ru.welnonix.feature.cartV2.delivery_grades

import events.ViewEvent

sealed class DeliveryGradesEvent : ViewEvent {
    data object ClosePopup : DeliveryGradesEvent()
}
