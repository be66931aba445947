/*
 * Builds the "restaurant_filters_add" event from ten filter checkboxes. Every filter is always
 * sent under its own key as "on" or "off", so unchecked filters are reported as well as checked
 * ones. Adding a filter takes a constructor parameter, a key constant and a put line in init.
 */
package ru.welnonix.common.analytics.event.restaurant

import ru.welnonix.common.analytics.event.AnalyticsEvent

class RestaurantFiltersAddEvent(
    nearestRestaurantChecked: Boolean,
    openNowChecked: Boolean,
    deliveryAvailableChecked: Boolean,
    freeWifiChecked: Boolean,
    kingAutoChecked: Boolean,
    takeToParkingChecked: Boolean,
    servingTableChecked: Boolean,
    childrenHolidaysChecked: Boolean,
    childrenRoomChecked: Boolean,
    breakfastsChecked: Boolean,
) : AnalyticsEvent(EVENT_NAME) {

    private companion object {
        const val EVENT_NAME = "restaurant_filters_add"

        const val NEAREST_RESTAURANT_KEY = "nearest_restaurant"
        const val OPEN_NOW_KEY = "open_now"
        const val DELIVERY_AVAILABLE_KEY = "delivery_available"
        const val FREE_WIFI_KEY = "free_wifi"
        const val KING_AUTO_KEY = "king_auto"
        const val TAKE_TO_PARKING_KEY = "take_to_parking"
        const val SERVING_TABLE_KEY = "serving_table"
        const val CHILDREN_HOLIDAYS_KEY = "children_holidays"
        const val CHILDREN_ROOM_KEY = "children_room"
        const val BREAKFASTS_KEY = "breakfasts"

        const val FILTER_IS_ON = "on"
        const val FILTER_IS_OFF = "off"
    }

    /**
     * true maps to "on". false makes the if yield null, which the elvis operator turns into "off",
     * so the result is never null.
     */
    private fun asAnalyticsParam(value: Boolean) = (if (value) FILTER_IS_ON else null) ?: FILTER_IS_OFF

    /**
     * Each put pairs one key with its matching parameter. The arguments are all Booleans, so
     * swapping two of them still compiles but misreports both filters.
     */
    init {
        put(NEAREST_RESTAURANT_KEY, asAnalyticsParam(nearestRestaurantChecked))
        put(OPEN_NOW_KEY, asAnalyticsParam(openNowChecked))
        put(DELIVERY_AVAILABLE_KEY, asAnalyticsParam(deliveryAvailableChecked))
        put(FREE_WIFI_KEY, asAnalyticsParam(freeWifiChecked))
        put(KING_AUTO_KEY, asAnalyticsParam(kingAutoChecked))
        put(TAKE_TO_PARKING_KEY, asAnalyticsParam(takeToParkingChecked))
        put(SERVING_TABLE_KEY, asAnalyticsParam(servingTableChecked))
        put(CHILDREN_HOLIDAYS_KEY, asAnalyticsParam(childrenHolidaysChecked))
        put(CHILDREN_ROOM_KEY, asAnalyticsParam(childrenRoomChecked))
        put(BREAKFASTS_KEY, asAnalyticsParam(breakfastsChecked))
    }

}
