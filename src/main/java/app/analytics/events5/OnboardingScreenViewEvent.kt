/*
 * Analytics event for an onboarding screen view, recording the step number.
 */
package app.analytics.events5

import ru.welnonix.common.analytics.event.AnalyticsEvent

class OnboardingScreenViewEvent(step: Int) : AnalyticsEvent("onboarding_screen_view") {
    init {
        put("step", step)
    }

    private companion object
}
