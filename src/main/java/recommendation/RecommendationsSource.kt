package recommendation

import io.reactivex.Single
import ru.welnonix.domain.model.recommendations.CartRecommendDtos

/**
 * Loads the dishes recommended for the cart, from the cache when [fromCache] allows it.
 */
interface RecommendationsSource {
    fun loadRecommendations(fromCache: Boolean): Single<CartRecommendDtos>
}
