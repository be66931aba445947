package crowns

import ru.welnonix.common.analytics.event.AnalyticsEvent

/**
 * Sent when an authorized user's crown balance is shown on the spend crowns screen.
 */
class CrownsBalanceEvent(
    crownsCount: Int
) : AnalyticsEvent("crowns_balance_view") {

        init {
            put("crowns_count", crownsCount)
        }
}
