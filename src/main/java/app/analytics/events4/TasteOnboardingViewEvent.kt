/*
 * Builds the "taste_onboarding_view" analytics event with the dish id and the number of taste
 * dishes.
 */
package app.analytics.events4

import ru.welnonix.common.analytics.event.AnalyticsEvent

/**
 * track: Пользователь увидел онбординг для конкретного блюда ('id').
 */
class TasteOnboardingViewEvent(id: Long, tasteDishCount: Int) :
    AnalyticsEvent(EVENT_NAME) {

    companion object {
        private const val EVENT_NAME = "taste_onboarding_view"
    }

    init {
        // The Long id is narrowed with toInt; values outside the Int range wrap around.
        put("dishId", id.toInt())
        put("taste_dish_count", tasteDishCount)
    }

}
