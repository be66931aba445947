/*
 * Immutable review of an order: nullable rating and comment plus nullable yes/no flags per aspect.
 */
package ru.welnonix.domain.model.order

data class MyOrderReview(
    val rating: Int?,
    val comment: String?,
    val time: Boolean?,
    val staff: Boolean?,
    val order: Boolean?,
    val qualityFood: Boolean?,
    val clean: Boolean?
)
