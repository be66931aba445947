/*
 * Outcome of loading recommendations: still loading, failed with the thrown error, or succeeded
 * with the dish items.
 */
package ru.welnonix.domain.model.recommendations

sealed class RecommendationRequest {

    object Loading : RecommendationRequest()
    data class Error(val throwable: Throwable) : RecommendationRequest()
    data class Success(val afterDishRecommends: DishRecommendationItems) : RecommendationRequest()

}
