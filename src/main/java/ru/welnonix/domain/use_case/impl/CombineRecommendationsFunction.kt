/*
 * Pairs the latest request states of the recommendation system and the backend into one wrapper,
 * in that argument order, so they can be resolved together.
 */
package ru.welnonix.domain.use_case.impl

import ru.welnonix.domain.model.recommendations.RecommendationRequest
import ru.welnonix.domain.model.recommendations.RecommendationsWrapper

internal object CombineRecommendationsFunction {
    fun combine(
        recSystemRequest: RecommendationRequest,
        backendRequest: RecommendationRequest
    ): RecommendationsWrapper = RecommendationsWrapper(recSystemRequest, backendRequest)
}
