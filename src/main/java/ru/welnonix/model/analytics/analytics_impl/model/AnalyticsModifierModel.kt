/*
 * Describes one modifier by id, name and quantity, nested inside dish and coupon-dish models.
 */
package ru.welnonix.model.analytics.analytics_impl.model

data class AnalyticsModifierModel(
    val modi_id: Long,
    val modi_name: String,
    val quantity: Int
)
