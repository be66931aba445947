/*
 * Offer event that puts five parameters in a fixed order. Dish code and event id default to null,
 * and offer name and type may be null, so what happens to null values depends on put in the base
 * class.
 */
package app.analytics.events2

import ru.welnonix.common.analytics.event.AnalyticsEvent

class WelcomeDishOfferEvent(
    dishCode: String? = null,
    eventId: Int? = null,
    offerName: String?,
    offerType: String?,
    buttonName: String
) : AnalyticsEvent("welcome_dish_offer") {

        init {
            put("dish_code", dishCode)
            put("event_id", eventId)
            put("offer_name", offerName)
            put("offer_type", offerType)
            put("button_name", buttonName)
        }

        /**
         * Button names callers can pass as buttonName. The constructor takes a plain String, so
         * callers are not limited to these values.
         */
        enum class WelcomeDishButton(val buttonName: String) {
            INFO("info"),
            GET_OFFER("get_offer"),
        }

        private companion object
}
