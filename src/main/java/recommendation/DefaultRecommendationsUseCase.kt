package recommendation

import io.reactivex.Single
import ru.welnonix.domain.model.recommendations.CartRecommendDtos
import ru.welnonix.domain.model.recommendations.RecommendationCartEvent

/**
 * Recommendations built on the device from the available dishes, used when the recommendation
 * service gives none; [event] is the cart event they answer, if any.
 */
interface DefaultRecommendationsUseCase {
    fun loadLocalRecommendations(event: RecommendationCartEvent?): Single<CartRecommendDtos>
}
