package recommendation

import io.reactivex.Completable
import ru.welnonix.domain.model.recommendations.RecommendationCartEvent

/**
 * Sends a recommendation event of the cart to the recommendation service.
 */
interface RecommendationEventSender {
    fun sendEvent(event: RecommendationCartEvent): Completable
}
