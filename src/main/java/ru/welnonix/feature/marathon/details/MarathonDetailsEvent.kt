/*
 * Events the marathon details screen raises for its view to act on. They form a closed set, so a
 * when over them must handle every case.
 */
package ru.welnonix.feature.marathon.details

import events.ViewEvent
import ru.welnonix.common.message_controller.data.Message

sealed class MarathonDetailsEvent : ViewEvent {

    data object Close : MarathonDetailsEvent()

    data object OpenChangeOrderTime : MarathonDetailsEvent()

    data class OpenDeepLink(val link: String) : MarathonDetailsEvent()

    /**
     * Both message kinds expose the Message through ShowMessage. A handler can show either one
     * through that parent alone and still branch on the subtype.
     */
    sealed class ShowMessage(open val message: Message) : MarathonDetailsEvent() {

        data class Error(override val message: Message) : ShowMessage(message)

        data class ParticipationAccepted(override val message: Message) : ShowMessage(message)
    }
}
