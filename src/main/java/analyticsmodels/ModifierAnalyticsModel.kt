package analyticsmodels

/**
 * A modifier of a dish in the cart, as sent to analytics.
 */
data class ModifierAnalyticsModel(
    val id: Long,
    val name: String?,
    val count: Int
)
