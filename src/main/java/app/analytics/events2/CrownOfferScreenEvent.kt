/*
 * Screen view event with a single parameter, the offer name supplied by the caller.
 */
package app.analytics.events2

import ru.welnonix.common.analytics.event.AnalyticsEvent

class CrownOfferScreenEvent(
    offerName: String
) : AnalyticsEvent("crown_offer_screen_view") {

        init {
            put("offer_name", offerName)
        }

        private companion object
}
