/*
 * Defines every event the favorites screen can emit: opening a dish's details, dismissing,
 * refreshing, or showing an info notice.
 */
package ru.welnonix.feature.menu.favorites

import events.ViewEvent
import ru.welnonix.common.message_controller.data.Message
import ru.welnonix.domain.model.menu.IDish

internal sealed class FavoritesEvent : ViewEvent {
    data class OpenDetails(
        val selectedDish: IDish,
        val isItemAddClick: Boolean
    ) : FavoritesEvent()

    object Dismiss : FavoritesEvent()
    object Refresh : FavoritesEvent()

    sealed class Notice : FavoritesEvent() {
        data class Info(val message: Message) : Notice() {
            /**
             * Builds the Message from plain text and optional secondary text, so callers need not
             * construct one.
             */
            constructor(messageText: String, secondaryText: String? = null) : this(
                message = Message(
                    messageText,
                    secondaryText
                )
            )
        }
    }
}
