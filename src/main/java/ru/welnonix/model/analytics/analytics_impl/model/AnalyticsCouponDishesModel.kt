/*
 * Describes one dish inside a coupon, with its modifiers listed in modi.
 */
package ru.welnonix.model.analytics.analytics_impl.model

data class AnalyticsCouponDishesModel(
    val c_dish_id: Long,
    val c_dish_name: String,
    val modi: List<AnalyticsModifierModel>
)
