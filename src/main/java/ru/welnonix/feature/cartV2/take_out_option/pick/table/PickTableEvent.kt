/*
 * One-shot events the table picker's view model sends to its dialog.
 */
package ru.welnonix.feature.cartV2.take_out_option.pick.table

import events.ViewEvent

sealed class PickTableEvent : ViewEvent {
    data object ClosePopup : PickTableEvent()
}
