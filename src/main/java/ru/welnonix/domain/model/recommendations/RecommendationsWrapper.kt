/*
 * Holds the recommendation-system outcome and the backend outcome side by side.
 */
package ru.welnonix.domain.model.recommendations

data class RecommendationsWrapper(
    val recSystemRequest: RecommendationRequest,
    val backendRequest: RecommendationRequest
)
