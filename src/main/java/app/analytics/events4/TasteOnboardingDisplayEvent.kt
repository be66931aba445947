/*
 * Builds the "taste_onboarding_display" analytics event, which carries no parameters beyond its
 * name.
 */
package app.analytics.events4

import ru.welnonix.common.analytics.event.AnalyticsEvent

/**
 * track: Пользователю отобразилась страница онбординга
 */
class TasteOnboardingDisplayEvent :
    AnalyticsEvent(EVENT_NAME) {

    companion object {
        private const val EVENT_NAME =
            "taste_onboarding_display"
    }

}
