package events

import analytics.screen.EventSource
import ru.welnonix.common.analytics.event.AnalyticsEvent

/**
 * A tap on the crown balance in the top bar. Its source is stored under this class when the tap
 * happens.
 */
class BonusesClickEvent(source: EventSource) : AnalyticsEvent("bonuses_click") {

    init {
        put("source", source.key)
    }
}
