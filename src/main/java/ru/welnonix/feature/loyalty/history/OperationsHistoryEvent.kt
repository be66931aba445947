/*
 * One-shot view event the history screen emits to request opening the menu.
 */
package ru.welnonix.feature.loyalty.history

import events.ViewEvent

sealed class OperationsHistoryEvent : ViewEvent {
    object OpenMenu : OperationsHistoryEvent()
}
