/*
 * Immutable record pairing a dish code with its count and a Long total price.
 */
package ru.welnonix.domain.model.cart

data class CartDishShortInfo(
    val code: String,
    val count: Int,
    val totalPrice: Long
)
