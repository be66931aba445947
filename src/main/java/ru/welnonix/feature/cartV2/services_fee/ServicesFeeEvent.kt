/*
 * Defines the events the view model sends to the services-fee popup; ClosePopup is the only one.
 */
package ru.welnonix.feature.cartV2.services_fee

import events.ViewEvent

sealed class ServicesFeeEvent : ViewEvent {
    data object ClosePopup : ServicesFeeEvent()
}
