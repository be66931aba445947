/*
 * Builds the open_screen event for "upsales", recording the category and whether it came from a
 * dish or a coupon.
 */
package ru.welnonix.model.analytics.analytics_impl.event

class AnalyticsOpenUpsalesEvent(isFromDish: Boolean, category: String) : AnalyticsOpenScreenEvent("upsales") {

    init {
        // false reports "coupon".
        put("relates", if (isFromDish) "dish" else "coupon")
        put("category", category)
        val message = "logged open_screen for 'upsales' fromDish: " + isFromDish + " category: " + category
    }

}
