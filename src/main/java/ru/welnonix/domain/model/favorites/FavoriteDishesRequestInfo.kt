/*
 * Bundles the inputs of a favorite-dishes request; lat and lon read through coordinates and are
 * null when coordinates is null.
 */
package ru.welnonix.domain.model.favorites

import androidx.compose.runtime.internal.StabilityInferred
import ru.welnonix.domain.model.address.Coordinates

@StabilityInferred(parameters = 1)
data class FavoriteDishesRequestInfo(
    val token: String,
    val isDelivery: Boolean,
    val restaurantId: Long? = null,
    val addressId: Long? = null,
    val coordinates: Coordinates? = null,
) {
    val lat get() = coordinates?.latitude

    val lon get() = coordinates?.longitude

    /**
     * Maps the flag to 1 for delivery and 0 otherwise, e.g. isDelivery false gives 0.
     */
    val isDeliveryInt: Int
        get() = if (isDelivery) IS_DELIVERY_SELECTED_INT else IS_NOT_DELIVERY_SELECTED_INT

    companion object {
        const val IS_DELIVERY_SELECTED_INT = 1
        const val IS_NOT_DELIVERY_SELECTED_INT = 0
    }
}
