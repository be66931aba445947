/*
 * Two view events for closing the charity screen, plainly or with a follow-up action.
 */
package ru.welnonix.feature.menu.charity

import events.ViewEvent

sealed class CharityAction : ViewEvent {
    data object CloseScreen : CharityAction()
    data object CloseScreenWithAction : CharityAction()
}
