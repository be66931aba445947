package recommendation

import io.reactivex.Observable
import ru.welnonix.domain.model.recommendations.RecommendationCartEvent

/**
 * Emits the recommendation events of the cart (shown, clicked, added) as they are published.
 */
interface CartEventsStream {
    operator fun invoke(): Observable<RecommendationCartEvent>
}
