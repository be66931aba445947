package command

import analytics.screen.EventSource

/**
 * What a page of the profile popups asks its activity to do: save a changed field, delete a card,
 * or log that a popup was opened.
 */
sealed class ProfilePopupCommand {

    data class ChangeNameCommand(val name: String) : ProfilePopupCommand()

    data class ChangeEmailCommand(val email: String) : ProfilePopupCommand()

    data class DeleteCardCommand(val uniqueCode: String) : ProfilePopupCommand()

    /**
     * Analytics of the popups; [popupName] is the text the user sees in the popup.
     */
    sealed class Tracking : ProfilePopupCommand() {
        abstract val source: EventSource
        abstract val popupName: String

        /**
         * Logged as soon as it is sent.
         */
        data class TrackEvent(
            override val source: EventSource,
            override val popupName: String,
        ) : Tracking()

        /**
         * Sent by a result page; logged only while that page is the one on screen.
         */
        data class OpenPopupWhenShown(
            override val source: EventSource,
            override val popupName: String,
        ) : Tracking()
    }
}
