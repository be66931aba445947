/*
 * Builds a "promocode_delete" analytics event that carries the removal reason text and the source
 * key, with CART_V2 as the default source.
 */
package app.analytics.promocode

import analytics.screen.EventSource
import ru.welnonix.common.analytics.event.AnalyticsEvent

internal class PromocodeDeleteDetailedEvent(deleteReason: PromoInputReason, source: EventSource = EventSource.CART_V2) : AnalyticsEvent("promocode_delete") {
    init {
        put("reason_text", deleteReason.reasonText)
        put("source", source.key)
    }
}
