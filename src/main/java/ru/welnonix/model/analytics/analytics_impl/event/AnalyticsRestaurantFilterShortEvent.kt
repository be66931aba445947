/*
 * Adds "filters" from AnalyticsUtil.buildFiltersJson after the parent inits have already put mode
 * and the current restaurant ids.
 */
package ru.welnonix.model.analytics.analytics_impl.event

import ru.welnonix.model.api.api_interface.IRestaurant
import ru.welnonix.util.AnalyticsUtil

open class AnalyticsRestaurantFilterShortEvent(action: String, currentRestaurant: IRestaurant?, isDelivery: Boolean, filters: List<Boolean?>) : AnalyticsRestaurantShortEvent(action, currentRestaurant, isDelivery) {

    init {
        put("filters", AnalyticsUtil.buildFiltersJson(filters))
    }

}
