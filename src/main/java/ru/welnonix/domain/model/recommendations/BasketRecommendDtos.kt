/*
 * Holds recommended basket items together with their recommendation event, which may be absent.
 */
package ru.welnonix.domain.model.recommendations

import ru.welnonix.domain.model.order.basket.BasketRecommendedItem

data class BasketRecommendDtos(
    val dtos: List<BasketRecommendedItem>,
    val event: RecommendationBasketEvent?,
)
