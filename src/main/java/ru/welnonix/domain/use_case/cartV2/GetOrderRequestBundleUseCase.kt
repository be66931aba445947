package ru.welnonix.domain.use_case.cartV2

import io.reactivex.Single
import ru.welnonix.domain.model.cartV2.OrderRequestBundle
import ru.welnonix.domain.model.cartV2.OrderRequestPaymentBundle

/**
 * Builds the request for checking or placing the order from the cart, with the given payment
 * bundle (none when no payment method is chosen).
 */
interface GetOrderRequestBundleUseCase {

    fun createOrderRequest(bundle: OrderRequestPaymentBundle?): Single<OrderRequestBundle>
}
