package recommendation

import ru.welnonix.domain.model.recommendations.RecommendationCartEvent

/**
 * Publishes a recommendation event of the cart, or a new state of one, to [CartEventsStream].
 */
interface RecommendationEventPublisher {
    fun publishEvent(event: RecommendationCartEvent)
}
