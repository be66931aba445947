/*
 * Wraps the presenter's handleCartEvents as a function that turns each recommendation cart event
 * into the Completable the presenter returns.
 */
package ru.welnonix.feature.cart.my_order

import io.reactivex.Completable
import ru.welnonix.domain.model.recommendations.RecommendationCartEvent

internal class CartEventsHandler(private val self: CartMyOrderStepPresenter) : (RecommendationCartEvent) -> Completable {
    override fun invoke(event: RecommendationCartEvent) = self.handleCartEvents(event)
}
