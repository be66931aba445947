/*
 * Holds an order review: a nullable rating and comment plus five nullable yes/no flags.
 */
package ru.welnonix.model.api.api_impl

data class MyOrderReview(
    val rating: Int?,
    val comment: String?,
    val time: Boolean?,
    val staff: Boolean?,
    val order: Boolean?,
    val qualityFood: Boolean?,
    val clean: Boolean?
)
