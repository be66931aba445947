/*
 * Two one-shot commands the notifications dialog's view model sends to its view.
 */
package ru.welnonix.feature.menu.turn_on_notifications

import events.ViewEvent

sealed class TurnOnNotificationsEvent : ViewEvent {
    data object CloseScreen : TurnOnNotificationsEvent()
    data object OpenSettings : TurnOnNotificationsEvent()
}
