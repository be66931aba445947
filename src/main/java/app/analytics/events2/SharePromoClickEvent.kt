/*
 * Click event for sharing a promo. It records where the action came from as the key of the given
 * EventSource.
 */
package app.analytics.events2

import analytics.screen.EventSource
import ru.welnonix.common.analytics.event.AnalyticsEvent

class SharePromoClickEvent(
    source: EventSource
) : AnalyticsEvent("share_promo_click") {

        init {
            put("source", source.key)
        }

        private companion object
}
