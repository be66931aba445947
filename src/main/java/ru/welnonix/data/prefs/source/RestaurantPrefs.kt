/*
 * Stores the restaurant-list filters in their own preferences file, and keeps the chosen delivery
 * order type and the push and location settings in a second file. Setting an order type rewrites
 * the order-related filter flags from it, keeps the amenity flags, and then saves the type's
 * numeric id. The current order type can be read back in two ways: getDeliveryOrderType uses the
 * saved id and getCurrentOrderType uses the filter flags. The two do not always give the same
 * type.
 */
package ru.welnonix.data.prefs.source

import android.content.SharedPreferences
import ru.welnonix.domain.model.order.DeliveryOrderType
import ru.welnonix.feature.restaurants.filter.RestaurantFilters

class RestaurantPrefs(
    private val prefs: SharedPreferences,
    private val restaurantPrefs: SharedPreferences,
) {

    fun setDeliveryOrderType(orderType: DeliveryOrderType?) {
        // Only wifi, children party, children room and breakfast carry over; the other six flags
        // are recomputed. For example, KING_DRIVE makes only the king-drive flag true, RESTAURANT
        // sets both nearest and open, and null clears all six and stores id 0.
        val filters = getRestaurantFilters()
        setRestaurantFilters(
            RestaurantFilters(
                orderType == DeliveryOrderType.RESTAURANT,
                orderType == DeliveryOrderType.RESTAURANT,
                orderType == DeliveryOrderType.DELIVERY,
                filters.isWifi,
                orderType == DeliveryOrderType.KING_DRIVE,
                filters.isChildrenParty,
                filters.isChildrenRoom,
                filters.isBreakfast,
                orderType == DeliveryOrderType.KING_DRIVE_PARKING,
                orderType == DeliveryOrderType.RESTAURANT_TO_TABLE
            )
        )
        prefs.edit().putInt(DELIVERY_ORDER_TYPE, orderType?.id ?: 0).apply()
    }

    /**
     * Arguments are positional, so their order must match the RestaurantFilters constructor as
     * used in setDeliveryOrderType. Each key literal must also match the one written in
     * setRestaurantFilters. Unset keys read as false.
     */
    fun getRestaurantFilters(): RestaurantFilters = RestaurantFilters(
        restaurantPrefs.getBoolean(
            "RestaurantFilterPresenter.PREF_IS_NEAREST_FILTER", false
        ),
        restaurantPrefs.getBoolean(
            "RestaurantFilterPresenter.PREF_IS_OPEN_FILTER", false
        ),
        restaurantPrefs.getBoolean(
            "RestaurantFilterPresenter.PREF_IS_DELIVERY_FILTER", false
        ),
        restaurantPrefs.getBoolean(
            "RestaurantFilterPresenter.PREF_IS_WIFI_FILTER", false
        ),
        restaurantPrefs.getBoolean(
            "RestaurantFilterPresenter.PREF_IS_KING_DRIVE_FILTER", false
        ),
        restaurantPrefs.getBoolean(
            "RestaurantFilterPresenter.PREF_IS_CHILDREN_PARTY_FILTER", false
        ),
        restaurantPrefs.getBoolean(
            "RestaurantFilterPresenter.PREF_IS_CHILDREN_ROOM_FILTER", false
        ),
        restaurantPrefs.getBoolean(
            "RestaurantFilterPresenter.PREF_IS_BREAKFAST_FILTER", false
        ),
        restaurantPrefs.getBoolean(
            "RestaurantFilterPresenter.PREF_IS_PARKING_FILTER", false
        ),
        restaurantPrefs.getBoolean(
            "RestaurantFilterPresenter.PREF_IS_TABLE_FILTER", false
        )
    )

    fun setRestaurantFilters(filters: RestaurantFilters) {
        // All ten flags go through one editor, so they are applied together.
        restaurantPrefs
            .edit()
            .putBoolean(
                "RestaurantFilterPresenter.PREF_IS_NEAREST_FILTER", filters.isNearest
            )
            .putBoolean("RestaurantFilterPresenter.PREF_IS_OPEN_FILTER", filters.isOpen)
            .putBoolean(
                "RestaurantFilterPresenter.PREF_IS_DELIVERY_FILTER",
                filters.isDelivery,
            )
            .putBoolean("RestaurantFilterPresenter.PREF_IS_WIFI_FILTER", filters.isWifi)
            .putBoolean(
                "RestaurantFilterPresenter.PREF_IS_KING_DRIVE_FILTER",
                filters.isKingDrive,
            )
            .putBoolean(
                "RestaurantFilterPresenter.PREF_IS_CHILDREN_PARTY_FILTER",
                filters.isChildrenParty,
            )
            .putBoolean(
                "RestaurantFilterPresenter.PREF_IS_CHILDREN_ROOM_FILTER",
                filters.isChildrenRoom,
            )
            .putBoolean(
                "RestaurantFilterPresenter.PREF_IS_BREAKFAST_FILTER",
                filters.isBreakfast,
            )
            .putBoolean(
                "RestaurantFilterPresenter.PREF_IS_PARKING_FILTER",
                filters.isParking,
            )
            .putBoolean(
                "RestaurantFilterPresenter.PREF_IS_TABLE_FILTER",
                filters.isTable,
            )
            .apply()
    }

    /**
     * Tells an unset choice apart from an explicit false, which isPushNotificationsEnabled cannot
     * do because it defaults to false.
     */
    fun hasPushNotificationsSetting(): Boolean {
        return prefs.contains(IS_PUSH_NOTIFICATIONS_ENABLED)
    }

    fun isPushNotificationsEnabled(): Boolean =
        prefs.getBoolean(IS_PUSH_NOTIFICATIONS_ENABLED, false)

    fun setPushNotificationsEnabled(value: Boolean) =
        prefs.edit().putBoolean(IS_PUSH_NOTIFICATIONS_ENABLED, value).apply()

    /**
     * Defaults to true when unset; nothing in this class writes this key.
     */
    fun isLocationDisturbAllowed(): Boolean =
        prefs.getBoolean(LOCATION_CAN_DISTURB_USER, true)

    /**
     * Also erases the saved order type, so getDeliveryOrderType afterwards passes 0 to
     * DeliveryOrderType.getBy.
     */
    fun clearAll() {
        restaurantPrefs.edit().clear().apply()
        prefs.edit().clear().apply()
    }

    fun getDeliveryOrderType(): DeliveryOrderType =
        DeliveryOrderType.getBy(prefs.getInt(DELIVERY_ORDER_TYPE, 0))

    fun getCurrentOrderType(): DeliveryOrderType {
        val filters = getRestaurantFilters()

        // Delivery takes precedence over king drive. Every other combination, including
        // parking-only or table-only, yields RESTAURANT.
        return if (filters.isDelivery) {
            DeliveryOrderType.DELIVERY
        } else if (filters.isKingDrive) {
            DeliveryOrderType.KING_DRIVE
        } else {
            DeliveryOrderType.RESTAURANT
        }
    }

    companion object {
        const val DELIVERY_ORDER_TYPE = "user.delivery.order.type"
        const val IS_PUSH_NOTIFICATIONS_ENABLED = "IS_PUSH_NOTIFICATIONS_ENABLED"
        const val LOCATION_CAN_DISTURB_USER = "config.location.can_disturb"
    }
}
