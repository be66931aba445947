/*
 * Pairs recommended cart item DTOs with an optional cart recommendation event.
 */
package ru.welnonix.domain.model.recommendations

import ru.welnonix.domain.model.order.cart.CartRecommendedItem

data class CartRecommendDtos(
    val dtos: List<CartRecommendedItem>,
    val event: RecommendationCartEvent?,
)
