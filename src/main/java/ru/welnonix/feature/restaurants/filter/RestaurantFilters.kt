/*
 * Immutable, Serializable set of restaurant filter flags, all false by default; every with-method
 * returns a changed copy and leaves the original as it was.
 */
package ru.welnonix.feature.restaurants.filter

import java.io.Serializable

/**
 * Field order matters: submitFilters builds this positionally, so the last two flags keep their
 * false defaults there.
 */
data class RestaurantFilters(
    val isNearest: Boolean = false,
    val isOpen: Boolean = false,
    val isDelivery: Boolean = false,
    val isWifi: Boolean = false,
    val isKingDrive: Boolean = false,
    val isChildrenParty: Boolean = false,
    val isChildrenRoom: Boolean = false,
    val isBreakfast: Boolean = false,
    val isParking: Boolean = false,
    val isTable: Boolean = false,
    val isRestaurant: Boolean = false,
    val isDeliveryByDefault: Boolean = false,
) : Serializable {

    // Returns an unchanged copy of these filters.
    fun snapshot(): RestaurantFilters = copy()

    fun withNearest(isNearest: Boolean): RestaurantFilters = copy(isNearest = isNearest)

    /**
     * Sets both flags in one copy, so no intermediate value has only one of them changed.
     */
    fun withNearestAndOpen(isNearest: Boolean, isOpen: Boolean): RestaurantFilters =
        copy(isNearest = isNearest, isOpen = isOpen)
}
