/*
 * Mutable pair of dish recommendations and an optional dish event.
 */
package ru.welnonix.domain.model.recommendations

data class DishRecommendationItems(
    var recommendations: List<RecommendationItem>,
    var event: RecommendationDishEvent?,
)
