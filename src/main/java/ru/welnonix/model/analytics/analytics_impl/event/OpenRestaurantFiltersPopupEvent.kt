/*
 * Builds the "open_popup" event for restaurant filters. The restaurant id and axapta id are added
 * only when a restaurant is given, without a hasCorrectLongId check, while "filters" is always
 * added.
 */
package ru.welnonix.model.analytics.analytics_impl.event

import ru.welnonix.model.api.api_interface.IRestaurant
import ru.welnonix.util.AnalyticsUtil

class OpenRestaurantFiltersPopupEvent(restaurant: IRestaurant?, filters: List<Boolean?>) :
    AnalyticsEvent("open_popup") {

    init {
        if (restaurant != null) {
            put("selected_restaurant_id", restaurant.id)
            put("selected_restaurant_ax_id", restaurant.axaptaId)
        }
        put("filters", AnalyticsUtil.buildFiltersJson(filters))
    }

}
