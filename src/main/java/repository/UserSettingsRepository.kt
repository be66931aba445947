/*
 * Declares the store of the user's order settings, including a separate default order type and a
 * saved push-permission answer, read through getters and written through setters whose effects
 * depend on the implementation.
 */
package repository

import ru.welnonix.domain.model.order.DeliveryOrderType
import ru.welnonix.feature.restaurants.filter.RestaurantFilters

/**
 * The user's order settings: the chosen order type and the restaurant filters.
 */
interface UserSettingsRepository {
    fun getOrderType(): DeliveryOrderType
    fun getFilters(): RestaurantFilters
    fun hasSavedPushPermission(): Boolean
    fun clear(): Unit
    fun getDefaultOrderType(): DeliveryOrderType
    fun savePushPermission(flag: Boolean): Unit
    fun getSavedPushPermission(): Boolean
    fun isAvailable(): Boolean
    fun setFilters(filters: RestaurantFilters): Unit
    fun setOrderType(type: DeliveryOrderType?): Unit
}
