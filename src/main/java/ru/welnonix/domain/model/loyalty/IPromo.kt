package ru.welnonix.domain.model.loyalty

/**
 * A promotion of the catalog, shown only in the restaurants it is meant for.
 */
interface IPromo {
    val id: Long
    val name: String?
    val description: String?
    val period: String?
    val imageUrl: String

    /**
     * Restaurants the promotion is limited to; null or empty means every restaurant.
     */
    val includedRestaurantIds: List<Long>?

    /**
     * Restaurants the promotion is never shown in.
     */
    val excludedRestaurantIds: List<Long>?

    fun shouldShow(restaurantId: Long?): Boolean
}
