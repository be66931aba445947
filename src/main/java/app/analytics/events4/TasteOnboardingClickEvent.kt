/*
 * Builds the "taste_onboarding_click" analytics event with the dish id and the number of taste
 * dishes.
 */
package app.analytics.events4

import ru.welnonix.common.analytics.event.AnalyticsEvent

/**
 * [track]: Пользователь нажал на кнопку на странице онбординга.
 */
class TasteOnboardingClickEvent(id: Long, tasteDishCount:Int) :
    AnalyticsEvent(EVENT_NAME) {

    companion object {
        private const val EVENT_NAME = "taste_onboarding_click"
    }

    init {
        // toInt keeps only the low 32 bits, so an id of 4294967297 is sent as 1.
        put("dishId", id.toInt())
        put("taste_dish_count", tasteDishCount)
    }

}
