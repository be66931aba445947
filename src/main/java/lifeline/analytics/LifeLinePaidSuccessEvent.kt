/*
 * Analytics event for a paid life line, carrying the paid price under the "price" key.
 */
package lifeline.analytics

import ru.welnonix.common.analytics.event.AnalyticsEvent

class LifeLinePaidSuccessEvent(private val price: Long) : AnalyticsEvent("life_line_paid_success") {

    init {
        put(PRICE, price)
    }

    private companion object {
        private const val PRICE = "price"
    }
}
