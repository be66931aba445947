/*
 * Records a popup opening with its text and, when it is known, its source.
 */
package ru.welnonix.common.analytics.event

import analytics.screen.EventSource

class OpenPopupEvent(
    source: EventSource?,
    text: String
) : AnalyticsEvent("open_popup") {

    init {
        // Both a null source and EMPTY are skipped, so in those cases no source key is put.
        if (source != null && source != EventSource.EMPTY) {
            put("source", source.key)
        }

        put("text", text)
    }
}
