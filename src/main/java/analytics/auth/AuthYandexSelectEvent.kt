/*
 * Builds the auth selection analytics event, storing the source's key under "source" at
 * construction.
 */
package analytics.auth

import analytics.screen.EventSource

import ru.welnonix.common.analytics.event.AnalyticsEvent

class AuthYandexSelectEvent(source: EventSource) : AnalyticsEvent("auth_yandex_select") {

    init {
        put("source", source.key)
    }

    private companion object
}
