package ru.welnonix.domain.use_case.impl

import ru.welnonix.domain.model.recommendations.DishRecommendationItems
import ru.welnonix.domain.model.recommendations.RecommendationRequest

internal object ToSuccessRequestFunction {
    /**
     * Wraps loaded recommendation items in the Success state that the resolution step checks for.
     */
    fun toSuccess(it: DishRecommendationItems): RecommendationRequest {
        return RecommendationRequest.Success(it)
    }
}
