/*
 * Builds the upsale screen view event, which carries only the category string passed in, put
 * unchanged under upsale_category.
 */
package analytics.upsale

import ru.welnonix.common.analytics.event.AnalyticsEvent

class UpsaleScreenViewEvent(
    upsaleCategory: String
) : AnalyticsEvent(EVENT_NAME) {
    init {
        put(KEY_UPSALE_CATEGORY, upsaleCategory)
    }

    private companion object {
        const val EVENT_NAME = "upsale_screen_view"
        const val KEY_UPSALE_CATEGORY = "upsale_category"
    }
}
