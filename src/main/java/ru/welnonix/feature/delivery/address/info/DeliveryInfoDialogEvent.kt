/*
 * Closing actions that the delivery info popup receives from its view model as ViewEvents; the
 * dialog maps each one to a CloseCommand for its host.
 */
package ru.welnonix.feature.delivery.address.info

import events.ViewEvent

sealed class DeliveryInfoDialogEvent : ViewEvent {
    data object ClosePopup : DeliveryInfoDialogEvent() {
        override fun toString(): String = "ClosePopup"
    }

    data object CloseAndOpenMenu : DeliveryInfoDialogEvent() {
        override fun toString(): String = "CloseAndOpenMenu"
    }

    data object CloseAndOpenMyAddresses : DeliveryInfoDialogEvent() {
        override fun toString(): String = "CloseAndOpenMyAdresses"
    }
}
