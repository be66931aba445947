/*
 * Defines the one-off events the popup emits to its view: close it, show a success message, or
 * deliver a feedback result.
 */
package ru.welnonix.feature.guest_happiness.popup

import events.ViewEvent
import ru.welnonix.feature.guest_happiness.model.FeedbackResult

sealed class PopupAction : ViewEvent {

    data class ClosePopup(
        val isFinalFeedbackSend: Boolean,
    ) : PopupAction()

    data object ShowSuccessMessage : PopupAction()

    data class SendResult(val result: FeedbackResult) : PopupAction()

}
