/*
 * Publishes recommendation cart events by pushing them into the subject held by
 * RecommendationEventsRepository, where CartEventsProvider exposes them to subscribers.
 */
package app.cart.recommendations

import recommendation.RecommendationEventPublisher
import ru.welnonix.data.repository.repository_impl.RecommendationEventsRepository
import ru.welnonix.domain.model.recommendations.RecommendationCartEvent

internal class CartEventPublisher(
    private val recommendationEventsRepository: RecommendationEventsRepository
) : RecommendationEventPublisher {

    override fun publishEvent(event: RecommendationCartEvent) {
        recommendationEventsRepository.cartEventSubject.onNext(event)
    }
}
