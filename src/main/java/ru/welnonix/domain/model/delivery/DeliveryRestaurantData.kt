/*
 * Null-safe view of an optional restaurant: each property reads it on access and is null without
 * one.
 */
package ru.welnonix.domain.model.delivery

import ru.welnonix.model.api.api_interface.IRestaurant

data class DeliveryRestaurantData(
    val restaurant: IRestaurant? = null
) {
    val id: Long?
        get() = restaurant?.id

    val inn: String?
        get() = restaurant?.inn

    val minimalOrderPrice: Long?
        get() = restaurant?.minimalOrderPrice()

    val approxDeliveryTime: Int?
        get() = restaurant?.approximateDeliveryTime()

    fun isDefault(): Boolean {
        // With no restaurant, counts as the default.
        return restaurant?.isDefault ?: true
    }
}
