/*
 * Pairs recommended dish codes with an optional cart recommendation event.
 */
package ru.welnonix.domain.model.recommendations

data class CartRecommendDishCodes(
    val dishCodes: List<Long>,
    val event: RecommendationCartEvent?,
)
