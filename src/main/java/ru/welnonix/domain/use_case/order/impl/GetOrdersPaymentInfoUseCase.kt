/*
 * Flattens the user's orders into one card-number and date pair per payment callback. Each pair
 * carries its order's creation time in milliseconds, and pairs keep the order of orders and of
 * callbacks.
 */
package ru.welnonix.domain.use_case.order.impl

import app.feature.interactor.OrderManager
import io.reactivex.Single
import javax.inject.Inject
import orderusecase.IGetOrdersPaymentInfoUseCase
import ru.welnonix.domain.model.order.OrderPaymentInfo

internal class GetOrdersPaymentInfoUseCase @Inject constructor(
    private val ordersInteractor: OrderManager
) : IGetOrdersPaymentInfoUseCase {

    override fun invoke(): Single<List<OrderPaymentInfo>> {
        return ordersInteractor.getMyOrders()
            .map { it.getMyOrders() }
            .flattenAsObservable { it }
            .flatMapIterable { order ->
                order.paymentCallback.map { callback ->
                    OrderPaymentInfo(
                        cardNumber = callback.cardNumber,
                        date = order.createdAt.millis
                    )
                }
            }
            .toList()
    }
}
