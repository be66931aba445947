package ru.welnonix.domain.use_case.impl

import io.reactivex.Single
import ru.welnonix.domain.model.menu.GeneralDishCategory
import ru.welnonix.domain.model.recommendations.RecommendationItem

/**
 * Loads the locally available dishes for one recommendation item through the use case and turns
 * them into a category; a failed lookup fails the returned Single.
 */
internal class LoadLocalCategoryFunction(private val useCase: GetUpsaleDishesUseCase) {
    fun invoke(recommendationItem: RecommendationItem): Single<GeneralDishCategory> {
        return useCase.getLocalDishes(recommendationItem)
            .map(BuildCategoryFunction(recommendationItem, useCase)::build)
    }
}
