/*
 * Pairs recommended cart items with an optional cart recommendation event.
 */
package ru.welnonix.domain.model.recommendations

import ru.welnonix.domain.model.order.cart.ICartItem

data class CartRecommendItems(
    val items: List<ICartItem>,
    val event: RecommendationCartEvent?,
)
