package status

import restaurantstatus.RestaurantStatus

/**
 * The current state of the restaurant the order goes to.
 */
interface StatusSource {

    suspend fun getStatus(): RestaurantStatus
}
