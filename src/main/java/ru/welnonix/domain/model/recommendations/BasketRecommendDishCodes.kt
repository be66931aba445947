/*
 * Pairs recommended dish codes with the recommendation event they belong to, or with null.
 */
package ru.welnonix.domain.model.recommendations

data class BasketRecommendDishCodes(
    val dishCodes: List<Long>,
    val event: RecommendationBasketEvent?,
)
