package request

/**
 * What the dish requests send about the current order: 1 for delivery, 0 otherwise, and the
 * restaurant id, or null when no restaurant is chosen.
 */
data class DishesRequestParams(
    val isDelivery: Int,
    val restaurantId: Long?,
)
