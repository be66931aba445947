/*
 * Loads dish recommendations from the backend and fronts a cache of recommended dishes and their
 * category chains. Loading goes through the remote source, and each result is mapped into domain
 * items tagged with the triggering event. The cache methods forward directly to the backend cache
 * data source, which owns that state.
 */
package ru.welnonix.data.repository.repository_impl

import io.reactivex.Single
import repository.RecommendationBackendRepository
import ru.welnonix.data.network.model.base.ApiResponse
import ru.welnonix.data.network.model.recommendation.backend.JsonRecommendationsBackendResponse
import ru.welnonix.data.network.source.RecommendationBackendCacheDataSource
import ru.welnonix.data.network.source.RecommendationRemoteDataSource
import ru.welnonix.domain.model.common.IId
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.domain.model.menu.IDishCategory
import ru.welnonix.domain.model.recommendations.DishRecommendationItems
import ru.welnonix.domain.model.recommendations.RecommendationDishEvent

class RecommendationRepository(
    private val recommendationRemoteDataSource: RecommendationRemoteDataSource,
    private val recommendationBackendCacheDataSource: RecommendationBackendCacheDataSource
) : RecommendationBackendRepository {

    /**
     * A dish without a category id gets no network call: the result is an immediate Single that
     * still carries the event, e.g. a null categoryId gives DishRecommendationItems(emptyList(),
     * event).
     */
    override fun loadDishRecommendations(
        dish: IDish,
        event: RecommendationDishEvent?
    ): Single<DishRecommendationItems> =
        dish.categoryId?.let {
            // Both ids are sent as strings, with the category id first and the dish's public id
            // second.
            recommendationRemoteDataSource.loadRecommendations(
                it.toString(),
                dish.publicId.toString()
            ).map {
                it.toDishRecommendationItems(event)
            }
        } ?: Single.just(
            DishRecommendationItems(
                emptyList(),
                event
            )
        )

    override fun setRecommendationWithModifier(dish: IDish) {
        recommendationBackendCacheDataSource.setRecommendationWithModifier(dish)
    }

    override fun getRecommendationWithModifier(id: IId): IDish? {
        return recommendationBackendCacheDataSource.getRecommendationWithModifier(id)
    }

    override fun clearRecommendationWithModifiers() {
        recommendationBackendCacheDataSource.clearRecommendationWithModifiers()
    }

    override fun replaceRecommendationChain(dish: IDish?, chain: List<IDishCategory>?) {
        recommendationBackendCacheDataSource.replaceRecommendationChain(dish, chain)
    }

    override fun getRecommendationChain(id: IId): List<IDishCategory>? {
        return recommendationBackendCacheDataSource.getRecommendationChain(id)
    }

    /**
     * Converts the payload's response with transform() and wraps the result together with the
     * event, so callers can tell which event produced the items.
     */
    private fun ApiResponse<JsonRecommendationsBackendResponse>.toDishRecommendationItems(
        event: RecommendationDishEvent?
    ) = response.transform().run {
        DishRecommendationItems(this, event)
    }
}
