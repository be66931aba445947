package ru.welnonix.domain.model.recommendations

import ru.welnonix.model.api.api_interface.IDishCategory

/**
 * Both fields can be reassigned after construction, and event may be null.
 */
data class DishRecommendedCategories(
    var categories: List<IDishCategory>,
    var event: RecommendationDishEvent?
)
