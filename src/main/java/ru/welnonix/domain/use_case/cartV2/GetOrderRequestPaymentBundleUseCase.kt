package ru.welnonix.domain.use_case.cartV2

import io.reactivex.Single
import java.util.Optional
import ru.welnonix.domain.model.cartV2.OrderRequestPaymentBundle
import ru.welnonix.domain.model.cartV2_payment.PaymentMethodDto

/**
 * The payment part of the order request for [dto], or for the selected payment method when [dto]
 * is null; empty when there is no payment method at all.
 */
interface GetOrderRequestPaymentBundleUseCase {

    fun getPaymentBundle(dto: PaymentMethodDto? = null): Single<Optional<OrderRequestPaymentBundle>>
}
