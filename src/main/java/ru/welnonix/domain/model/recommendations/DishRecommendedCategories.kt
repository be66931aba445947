/*
 * Holds dish categories together with an optional, replaceable recommendation dish event.
 */
package ru.welnonix.domain.model.recommendations

import ru.welnonix.domain.model.menu.IDishCategory

data class DishRecommendedCategories(
    var categories: List<IDishCategory>,
    var event: RecommendationDishEvent?
)
