/*
 * One-shot UI events for the promocode screen: closing the keyboard, opening it now or after a
 * delay, and closing the popup.
 */
package ru.welnonix.feature.cartV2.promocode

import events.ViewEvent

/**
 * Действие относящиеся к промокоду
 */
sealed class PromocodeUiAction : ViewEvent {
    data object CloseKeyboard : PromocodeUiAction()
    data object OpenKeyboard : PromocodeUiAction()
    data object OpenKeyboardWithDelay : PromocodeUiAction()
    data object ClosePopup : PromocodeUiAction()
}
