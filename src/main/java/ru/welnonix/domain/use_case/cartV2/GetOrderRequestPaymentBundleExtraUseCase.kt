package ru.welnonix.domain.use_case.cartV2

import io.reactivex.Single
import ru.welnonix.domain.model.cartV2.OrderRequestPaymentBundleExtra
import ru.welnonix.domain.model.cartV2_payment.PaymentMethodDto

/**
 * The data that the payment method [dto] adds to the order request (bonuses, SBP bank, fee).
 */
interface GetOrderRequestPaymentBundleExtraUseCase {

    operator fun invoke(dto: PaymentMethodDto): Single<OrderRequestPaymentBundleExtra>
}
