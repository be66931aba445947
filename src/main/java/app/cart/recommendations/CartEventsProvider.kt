/*
 * Exposes the repository's cart event subject, which CartEventPublisher feeds, as a stream of
 * events.
 */
package app.cart.recommendations

import recommendation.CartEventsStream
import io.reactivex.Observable
import ru.welnonix.data.repository.repository_impl.RecommendationEventsRepository
import ru.welnonix.domain.model.recommendations.RecommendationCartEvent

internal class CartEventsProvider(
    private val recommendationEventsRepository: RecommendationEventsRepository
) : CartEventsStream {

    override fun invoke(): Observable<RecommendationCartEvent> {
        // hide() hands out a plain Observable, so consumers cannot cast it back to the subject and
        // emit events.
        return recommendationEventsRepository.cartEventSubject.hide()
    }
}
