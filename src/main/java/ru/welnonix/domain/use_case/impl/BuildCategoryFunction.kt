/*
 * Builds one category from a recommendation item and its locally found dishes, copying the item's
 * id and required flag and choosing a display title.
 */
package ru.welnonix.domain.use_case.impl

import ru.welnonix.R
import ru.welnonix.domain.model.menu.GeneralDishCategory
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.domain.model.recommendations.RecommendationItem

internal class BuildCategoryFunction(
    private val recommendationItem: RecommendationItem,
    private val useCase: GetUpsaleDishesUseCase
) {
    fun build(recommendedDishes: List<IDish>): GeneralDishCategory {
        return GeneralDishCategory(recommendationItem.categoryId).apply {
            // An id of -1 takes the localized upsale dialog title from the use case's resource
            // manager; any other id, for example 12, takes recommendationItem.name as the title.
            categoryTitle = when(recommendationItem.categoryId) {
                // default category id
                -1L -> useCase.resourceManager.getString(R.string.upsale_dialog_title)
                else -> recommendationItem.name
            }
            includedDishes = recommendedDishes
            isMandatory = recommendationItem.required
        }
    }

}
