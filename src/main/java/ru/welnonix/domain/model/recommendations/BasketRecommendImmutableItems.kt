/*
 * Holds immutable basket items together with their recommendation event, which may be absent.
 */
package ru.welnonix.domain.model.recommendations

import ru.welnonix.domain.model.order.basket.BasketImmutableItem

data class BasketRecommendImmutableItems(
    val items: List<BasketImmutableItem>,
    val event: RecommendationBasketEvent?,
)
