/*
 * Sends a recommendation cart event through the interactor method that matches its lifecycle
 * state: request, response or render. The when expression must cover every state, so adding a
 * state requires a new branch.
 */
package app.cart.recommendations

import recommendation.RecommendationEventSender
import io.reactivex.Completable
import ru.welnonix.domain.interactor.RecommendationEventsInteractor
import ru.welnonix.domain.model.recommendations.RecommendationCartEvent
import ru.welnonix.domain.model.recommendations.RecommendationEventState

internal class RecommendationEventSenderImpl(
    private val recommendationEventsInteractor: RecommendationEventsInteractor
) : RecommendationEventSender {

    override fun sendEvent(event: RecommendationCartEvent): Completable {
        return when (event.state) {
            RecommendationEventState.REQUEST -> recommendationEventsInteractor.sendCartRequestEvent(event)
            RecommendationEventState.RESPONSE -> recommendationEventsInteractor.sendCartResponseEvent(event)
            RecommendationEventState.RENDER -> recommendationEventsInteractor.sendCartRenderEvent(event)
            // IDLE events are not sent. The Completable finishes at once, so callers see the same
            // result as a successful send.
            RecommendationEventState.IDLE -> Completable.complete()
        }
    }
}
