package challengeevents

import ru.welnonix.common.analytics.event.AnalyticsEvent

/**
 * The details of a challenge were shown: its title, whether the user takes part and the progress
 * text, e.g. "2 of 5".
 */
class ChallengeDetailsViewedEvent(
    title: String,
    status: Boolean,
    progress: String,
) : AnalyticsEvent("challenge_details_view") {

    init {
        put("title", title)
        put("status", status)
        put("progress", progress)
    }
}
