/*
 * Holds the inputs for a dish request: a token, a delivery flag and an optional restaurant,
 * address or coordinates. lat and lon read through coordinates and are null when it is absent.
 */
package ru.welnonix.domain.model.menu

import ru.welnonix.domain.model.address.Coordinates

data class DishesRequestInfo(
    val token: String,
    val isDelivery: Boolean,
    val restaurantId: Long? = null,
    val addressId: Long? = null,
    val coordinates: Coordinates? = null
) {
    val lat
        get() = coordinates?.latitude
    val lon
        get() = coordinates?.longitude

    /**
     * Maps the flag to 1 for delivery and 0 otherwise.
     */
    fun isDeliveryInt() = if (isDelivery) IS_DELIVERY_SELECTED_INT else IS_NOT_DELIVERY_SELECTED_INT

    companion object {
        const val IS_NOT_DELIVERY_SELECTED_INT = 0
        const val IS_DELIVERY_SELECTED_INT = 1
    }
}
