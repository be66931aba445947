/*
 * Analytics event for opening the card screen; it records how many cards there are under the
 * cards_count parameter.
 */
package app.analytics.card

import ru.welnonix.common.analytics.event.AnalyticsEvent

class CardScreenViewEvent(
    cardsCount: Int
) : AnalyticsEvent(EVENT_NAME) {

    init {
        put(PARAM_CARDS_COUNT, cardsCount)
    }

    private companion object {
        const val EVENT_NAME = "card_screen_view"
        const val PARAM_CARDS_COUNT = "cards_count"
    }

}
