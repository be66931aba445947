package challengeevents

import ru.welnonix.common.analytics.event.AnalyticsEvent

/**
 * A challenge was opened, by its title.
 */
class ChallengeOpenedEvent(title: String) : AnalyticsEvent("challenge_open") {

    init {
        put("title", title)
    }
}
