/*
 * Merges the dishes of all categories into one list in category order, keeping duplicates and
 * dropping titles and flags.
 */
package ru.welnonix.domain.use_case.impl

import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.domain.model.recommendations.DishRecommendedCategories

internal object FlattenCategoriesFunction {
    operator fun invoke(response: DishRecommendedCategories): List<IDish> {
        return response.categories
            .fold(ArrayList<IDish>()) { acc, category -> acc.apply { addAll(category.includedDishes) } }
    }
}
