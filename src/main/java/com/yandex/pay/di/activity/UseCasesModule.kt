/*
 * Chooses which GetPaymentDetailsUseCase implementation the activity gets, based on the
 * PaymentData subtype bound in the component.
 */
package com.yandex.pay.di.activity

import com.yandex.pay.base.api.bolt.PaymentData
import com.yandex.pay.domain.usecases.paymentdetails.GetPaymentDetailsCartFlowUseCase
import com.yandex.pay.domain.usecases.paymentdetails.GetPaymentDetailsUrlFlowUseCase
import com.yandex.pay.domain.usecases.paymentdetails.GetPaymentDetailsUseCase
import dagger.Module
import dagger.Provides

@Module
internal interface UseCasesModule {

    companion object {
        @Provides
        fun provideGetPaymentDetailsUseCase(
            paymentData: PaymentData,
            getPaymentDetailsCartFlowUseCase: GetPaymentDetailsCartFlowUseCase,
            getPaymentDetailsUrlFlowUseCase: GetPaymentDetailsUrlFlowUseCase,
        ): GetPaymentDetailsUseCase {
            // URL-flow data yields the URL use case and cart-flow data yields the cart use case.
            // Other subtypes throw IllegalStateException. The provider is unscoped, so this runs
            // on each injection and both implementations are requested as arguments every time.
            return when (paymentData) {
                is PaymentData.PaymentUrlFlowData -> {
                    getPaymentDetailsUrlFlowUseCase
                }

                is PaymentData.CartFlowData -> {
                    getPaymentDetailsCartFlowUseCase
                }

                else -> error("Got unsupported PaymentData")
            }
        }
    }
}
