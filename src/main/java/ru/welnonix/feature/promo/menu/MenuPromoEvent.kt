/*
 * One-shot UI events that the menu promo screen sends to its view.
 */
package ru.welnonix.feature.promo.menu

import events.ViewEvent

sealed class MenuPromoEvent : ViewEvent {
    object CloseScreen : MenuPromoEvent()
}
