/*
 * Passes the category and dish ids straight to the recommendation API and returns its result
 * unchanged, with no threading applied.
 */
package ru.welnonix.data.network.source

import app.network.api.RecommendationApi2

class RecommendationRemoteDataSource(
	private val recommendationBackendApi: RecommendationApi2
) {
	fun loadRecommendations(
		categoryId: String,
		dishId: String
	) = recommendationBackendApi.getRecommendations(
		categoryId, dishId
	)
}
