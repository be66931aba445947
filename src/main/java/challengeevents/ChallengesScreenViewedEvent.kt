package challengeevents

import ru.welnonix.common.analytics.event.AnalyticsEvent

/**
 * The list of loyalty challenges was shown.
 */
class ChallengesScreenViewedEvent : AnalyticsEvent("challenges_screen_view")
