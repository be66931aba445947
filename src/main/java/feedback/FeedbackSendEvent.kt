/*
 * Analytics event feedback_send; its init puts the star rating under "stars" and the free text
 * under "comment".
 */
package feedback

import ru.welnonix.common.analytics.event.AnalyticsEvent

class FeedbackSendEvent(private val stars: Int, private val comment: String): AnalyticsEvent(eventName = "feedback_send") {

    private companion object {}

    init {
        put("stars", stars)
        put("comment", comment)
    }
}
