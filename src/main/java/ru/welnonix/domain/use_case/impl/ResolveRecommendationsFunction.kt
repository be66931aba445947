/*
 * Decides from the two request states whether the upsale flow has a usable result yet, and which
 * source supplies it.
 */
package ru.welnonix.domain.use_case.impl

import io.reactivex.Observable
import ru.welnonix.domain.model.recommendations.DishRecommendationItems
import ru.welnonix.domain.model.recommendations.RecommendationRequest
import ru.welnonix.domain.model.recommendations.RecommendationsWrapper

internal object ResolveRecommendationsFunction {
    // Prefers the recommendation system's result and falls back to the backend when it failed;
    // emits nothing while either request is still loading.
    fun resolve(wrapper: RecommendationsWrapper): Observable<DishRecommendationItems> {
        return when {
            wrapper.recSystemRequest is RecommendationRequest.Success -> Observable.just(wrapper.recSystemRequest.afterDishRecommends)
            // The backend result counts only after the recommendation system has failed; a backend
            // Success that arrives while the system is still loading does not end the wait.
            wrapper.recSystemRequest is RecommendationRequest.Error &&
                    wrapper.backendRequest is RecommendationRequest.Success -> Observable.just(wrapper.backendRequest.afterDishRecommends)

            wrapper.recSystemRequest is RecommendationRequest.Loading ||
                    wrapper.backendRequest is RecommendationRequest.Loading -> Observable.empty()

            else -> Observable.error(IllegalStateException("Не удалось получить рекомендации от рекомендательной системы и бэкенда"))
        }
    }
}
