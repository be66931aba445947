package ru.welnonix.feature.orevo

import events.ViewEvent

internal sealed class OrevoEvent : ViewEvent {
    /**
     * A link of the page, opened outside the popup.
     */
    data class OpenUrl(val url: String) : OrevoEvent()

    data object Close : OrevoEvent()
}
