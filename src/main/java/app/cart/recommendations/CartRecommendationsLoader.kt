/*
 * Loads cart recommendations from the ML backend, optionally trying a cache first. It substitutes
 * locally built recommendations when the cart is empty, when the response has no dishes, or when
 * the request fails.
 */
package app.cart.recommendations

import recommendation.DefaultRecommendationsUseCase
import recommendation.RecommendationsSource
import app.cart.command.IsCartEmptyUseCase
import io.reactivex.Single
import java.util.UUID
import ru.welnonix.domain.interactor.RecommendationsInteractor
import ru.welnonix.domain.model.recommendations.CartRecommendDtos

internal class CartRecommendationsLoader(
    private val recommendationsInteractor: RecommendationsInteractor,
    private val isCartEmptyUseCase: IsCartEmptyUseCase,
    private val getDefaultRecommendationsUseCase: DefaultRecommendationsUseCase
) : RecommendationsSource  {

    private fun fetchMlRecommendations(): Single<CartRecommendDtos> {
        // Each uncached request gets a fresh random UUID as its request id.
        val requestId = UUID.randomUUID().toString()
        return recommendationsInteractor.getCartRecommendationsFromML(requestId)
    }

    /**
     * fetchMlRecommendations() is called while this chain is built, so a request id is generated
     * even on a cache hit. The returned Single is subscribed only if the cached source completes
     * empty.
     */
    private fun fetchCachedOrMlRecommendations(): Single<CartRecommendDtos> {
        return recommendationsInteractor.tryGettingCachedCartRecommendationsFromML()
            .switchIfEmpty(fetchMlRecommendations())
    }

    /**
     * An error anywhere upstream, including in the flatMap, is replaced by local recommendations
     * with a null event. The fallback Single is created on every call, even when it goes unused.
     */
    override fun loadRecommendations(fromCache: Boolean): Single<CartRecommendDtos> {
        return (if (fromCache) fetchCachedOrMlRecommendations() else fetchMlRecommendations())
            .flatMap { recommends ->
                // Fall back to local recommendations for an empty cart or an empty ML response
                if (isCartEmptyUseCase() || recommends.dtos.isEmpty()) {
                    // The ML event is passed on, so the local list keeps the request's
                    // recommendation event.
                    getDefaultRecommendationsUseCase.loadLocalRecommendations(recommends.event)
                } else {
                    Single.just(recommends)
                }
            }
            .onErrorResumeNext(getDefaultRecommendationsUseCase.loadLocalRecommendations(null))
    }
}
