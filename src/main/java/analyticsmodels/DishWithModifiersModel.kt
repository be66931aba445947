package analyticsmodels

/**
 * A dish inside a coupon, with its own modifiers, as sent to analytics.
 */
data class DishWithModifiersModel(
    val id: Long,
    val name: String?,
    val modifiers: List<ModifierAnalyticsModel>
)
