/*
 * Builds the "error_screen_view" event. Only isByUnavailableServer decides the error text. The
 * time range is considered only when a techWork object is given. That range is the object's start
 * and end times, formatted and placed into TECH_WORKS_TIME_PATTERN.
 */
package ru.welnonix.common.analytics.event.tech_works

import ru.welnonix.common.analytics.event.AnalyticsEvent
import ru.welnonix.domain.model.alrino.AlriNo
import ru.welnonix.util.DateUtil
import app.alrino.hasTimePlaceholders

class AlriNoScreenViewEvent(
    isByUnavailableServer: Boolean,
    techWork: AlriNo?
) : AnalyticsEvent(EVENT_NAME) {

    private companion object {
        const val EVENT_NAME = "error_screen_view"

        const val ERROR_TEXT_KEY = "error_text"
        const val ERROR_TIME_KEY = "error_time"

        const val TECH_WORKS_TIME_PATTERN = "с %s по %s"

        const val PLANNED_TECH_WORKS_VALUE = "У нас технические работы"
        const val UNAVAILABLE_SERVER_VALUE = "У нас технические неполадки"
    }

    init {
        put(ERROR_TEXT_KEY, getAlriNoTypeText(isByUnavailableServer))
        // When techWork is null, no time key is put at all. When techWork is non-null, the key is
        // put even if getErrorTimeText returns null.
        if (techWork != null) {
            put(ERROR_TIME_KEY, getErrorTimeText(techWork))
        }
    }

    private fun getErrorTimeText(techWork: AlriNo): String? {
        // If hasTimePlaceholders rejects the object, null is returned instead of a range.
        if (!hasTimePlaceholders(techWork)) {
            return null
        }
        // Both times are formatted by DateUtil with ":" as the separator. They fill the two %s
        // slots in order, start first, then end.
        return TECH_WORKS_TIME_PATTERN.format(
            *arrayOf(
                DateUtil.getSymbolSeparatedTimeString(techWork.timeFrom, ":"),
                DateUtil.getSymbolSeparatedTimeString(techWork.timeTo, ":")
            )
        )
    }

    private fun getAlriNoTypeText(isByUnavailableServer: Boolean): String {
        return if (isByUnavailableServer) UNAVAILABLE_SERVER_VALUE else PLANNED_TECH_WORKS_VALUE
    }

}
