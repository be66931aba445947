package analyticsmodels

/**
 * A dish line of the cart, as sent to analytics: [isAvailable] is 1 or 0, [price] in kopecks.
 */
data class DishAnalyticsModel(
    val id: Long,
    val name: String?,
    val isAvailable: Int,
    val price: Long,
    val count: Int,
    val modifiers: List<ModifierAnalyticsModel>
)
