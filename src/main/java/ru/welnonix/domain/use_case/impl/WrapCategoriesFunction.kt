package ru.welnonix.domain.use_case.impl

import ru.welnonix.domain.model.menu.GeneralDishCategory
import ru.welnonix.domain.model.recommendations.DishRecommendationItems
import ru.welnonix.domain.model.recommendations.DishRecommendedCategories

/**
 * Attaches the event of the originating recommendations to the built categories; holding the
 * recommendations lets wrap be passed to map as a method reference.
 */
internal class WrapCategoriesFunction(private val recommendations: DishRecommendationItems) {
    fun wrap(categories: List<GeneralDishCategory>): DishRecommendedCategories {
        return DishRecommendedCategories(categories, recommendations.event)
    }
}
