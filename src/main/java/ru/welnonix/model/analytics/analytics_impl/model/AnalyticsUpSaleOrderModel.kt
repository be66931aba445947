/*
 * Describes an up-sale item by id, name, quantity and a source string.
 */
package ru.welnonix.model.analytics.analytics_impl.model

data class AnalyticsUpSaleOrderModel(
    val id: Long,
    val name: String,
    val source: String,
    val quantity: Int
)
