/*
 * Maps each emitted payment method, which may be null, to a payment-details response by running
 * the use case, then passes the result to the wrapped collector.
 */
package com.yandex.pay.presentation.features.paymentflow.payment

import com.yandex.pay.base.core.models.cards.UserPaymentMethod
import com.yandex.pay.base.core.models.paymentsheet.PaymentDetailsResponse
import com.yandex.pay.domain.usecases.paymentdetails.GetPaymentDetailsUseCase
import kotlinx.coroutines.flow.FlowCollector

internal class PaymentDetailsMapCollector(
    private val collector: FlowCollector<PaymentDetailsResponse>,
    private val useCase: GetPaymentDetailsUseCase,
) : FlowCollector<UserPaymentMethod?> {
    override suspend fun emit(value: UserPaymentMethod?) {
        collector.emit(useCase.execute(value))
    }
}
