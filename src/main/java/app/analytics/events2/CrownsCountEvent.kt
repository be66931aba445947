/*
 * Sealed base for crown events that records crowns_count. Subclasses declared elsewhere cannot
 * call the private constructor, so they must use the protected one, which writes the count.
 */
package app.analytics.events2

import ru.welnonix.common.analytics.event.AnalyticsEvent

sealed class CrownsCountEvent private constructor(name: String) : AnalyticsEvent(name) {

    protected constructor(name: String, crownsCount: Int) : this(name) {
        put("crowns_count", crownsCount)
    }

    private companion object
}
