/*
 * Pairs a list of cart items with an optional recommendation cart event.
 */
package ru.welnonix.domain.model.recommendations

import ru.welnonix.domain.model.order.cart.CartImmutableItem

data class CartRecommendImmutableItems(
    val items: List<CartImmutableItem>,
    val event: RecommendationCartEvent?
)
