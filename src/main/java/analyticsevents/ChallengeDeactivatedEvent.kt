package analyticsevents

import ru.welnonix.common.analytics.event.AnalyticsEvent

/**
 * A challenge was given up from its detail screen, by its title.
 */
class ChallengeDeactivatedEvent(title: String) : AnalyticsEvent("challenge_deactivate") {

    init {
        put("title", title)
    }
}
