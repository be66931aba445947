package events

import ru.welnonix.common.analytics.event.AnalyticsEvent

/**
 * Opening of the crown spending screen. Its source is stored under this class before the screen
 * is opened.
 */
class SpendCrownsEvent : AnalyticsEvent("spend_crowns_screen_view")
