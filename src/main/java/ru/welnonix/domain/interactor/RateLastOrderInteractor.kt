/*
 * Picks the order, if any, that the user should be asked to rate. findRateableOrder completes
 * empty unless the session is authorized and rating is enabled. Otherwise it takes the
 * repository's last not-rated order and emits it only when the repository reports it ready to
 * rate.
 */
package ru.welnonix.domain.interactor

import app.feature.interactor.AuthSessionInteractor
import interactors.OrderRepository
import interactors.SplashAnimationModel
import io.reactivex.Maybe
import ru.welnonix.domain.model.order.IMyOrder

class RateLastOrderInteractor(
    private val ordersInteractor: OrderRepository,
    private val authSessionInteractor: AuthSessionInteractor,
    private val configurationInteractor: ConfigurationInteractor,
) : SplashAnimationModel {

    private fun getLastNotRatedOrderIfReady(): Maybe<IMyOrder> {
        return ordersInteractor
            .lastNotRatedOrder
            .flatMapMaybe {
                // An absent Optional and an order that is not ready both complete empty rather
                // than erroring.
                if (it.isPresent) {
                    val order = it.get()
                    // The third argument is the creation time in millis plus deferTimeInterval
                    // added as is, so 1,000,000 plus 600,000 gives 1,600,000.
                    val isReadyForRate = ordersInteractor.isOrderReadyToRate(
                        order.id.toLong(),
                        order.orderStatus,
                        order.createdAt.millis + order.deferTimeInterval.toLong()
                    )
                    if (isReadyForRate) {
                        Maybe.just(order)
                    } else {
                        Maybe.empty()
                    }
                } else {
                    Maybe.empty()

                }
            }
    }

    /**
     * Предоставляет последний заказ, который можно оценить
     */
    override fun findRateableOrder(): Maybe<IMyOrder> =
        if (authSessionInteractor.isAuthorized && configurationInteractor.isRatingEnabled) {
            getLastNotRatedOrderIfReady()
        } else {
            Maybe.empty()
        }
}
