/*
 * Adapts a flow of payment methods into a flow of payment-details responses. Collecting it
 * collects the source through PaymentDetailsMapCollector, so the use case runs once per upstream
 * emission and only while a collector is active.
 */
package com.yandex.pay.presentation.features.paymentflow.payment

import com.yandex.pay.base.core.models.cards.UserPaymentMethod
import com.yandex.pay.base.core.models.paymentsheet.PaymentDetailsResponse
import com.yandex.pay.domain.usecases.paymentdetails.GetPaymentDetailsUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PaymentDetailsMapFlow(
    private val flow: Flow<UserPaymentMethod?>,
    private val useCase: GetPaymentDetailsUseCase
) : Flow<PaymentDetailsResponse> {

    override suspend fun collect(collector: FlowCollector<PaymentDetailsResponse>) {
        flow.collect(
            PaymentDetailsMapCollector(
                collector = collector,
                useCase = useCase
            )
        )
    }
}
