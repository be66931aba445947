/*
 * Events the location rationale view model sends to its dialog; ClosePopup is the only one.
 */
package ru.welnonix.common.ui.permission2.common.navigator.dialog.location

import events.ViewEvent

sealed class LocationRationaleEvent : ViewEvent {
    data object ClosePopup : LocationRationaleEvent()
}
