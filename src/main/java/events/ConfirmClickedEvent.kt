package events

import ru.welnonix.common.analytics.event.AnalyticsEvent

/**
 * A tap on the confirm button of a popup.
 */
class ConfirmClickedEvent : AnalyticsEvent("confirm_clicked")
