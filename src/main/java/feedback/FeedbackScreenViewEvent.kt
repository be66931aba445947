/*
 * Analytics event that carries only its name, feedback_screen_view, and adds no parameters of its
 * own.
 */
package feedback

import ru.welnonix.common.analytics.event.AnalyticsEvent

class FeedbackScreenViewEvent: AnalyticsEvent(eventName = "feedback_screen_view") {

    private companion object
}
