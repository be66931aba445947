/*
 * Adds the filter states after the parent has put the button name; the list elements cannot be
 * null.
 */
package ru.welnonix.model.analytics.analytics_impl.event

import ru.welnonix.util.AnalyticsUtil

class TapFilterButtonEvent(name: String, filters: List<Boolean>) : TapButtonEvent(name) {

    init {
        put("filters", AnalyticsUtil.buildFiltersJson(filters))
    }

}
