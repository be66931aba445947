/*
 * Describes one dish line; name and price have defaults and may be null, and modi lists its
 * modifiers.
 */
package ru.welnonix.model.analytics.analytics_impl.model

data class AnalyticsDishModel(
    val dish_id: Long,
    var dish_name: String? = "",
    val is_available: Int,
    var price: Long? = 0,
    val quantity: Int,
    val modi: List<AnalyticsModifierModel>
)
