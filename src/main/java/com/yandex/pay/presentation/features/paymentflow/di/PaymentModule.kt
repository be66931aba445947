/*
 * Chooses which PaymentInteractor the payment flow uses, based on the runtime type of the incoming
 * PaymentData.
 */
package com.yandex.pay.presentation.features.paymentflow.di

import com.yandex.pay.base.api.bolt.PaymentData
import com.yandex.pay.core.di.scopes.FragmentScope
import com.yandex.pay.domain.usecases.transaction.PaymentInteractor
import com.yandex.pay.domain.usecases.transaction.PaymentInteractorCartFlow
import com.yandex.pay.domain.usecases.transaction.PaymentInteractorUrlFlow

import dagger.Module
import dagger.Provides

@Module
internal interface PaymentModule {

    companion object {

        @FragmentScope
        @Provides
        fun providePaymentInteractor(
            paymentData: PaymentData,
            paymentInteractorUrlFlow: PaymentInteractorUrlFlow,
            paymentInteractorCartFlow: PaymentInteractorCartFlow
        ): PaymentInteractor {
            // For example, PaymentUrlFlowData yields the URL-flow interactor, and CartFlowData
            // yields the cart-flow interactor; FragmentScope keeps that choice for the component's
            // lifetime.
            return when (paymentData) {
                is PaymentData.PaymentUrlFlowData -> paymentInteractorUrlFlow
                is PaymentData.CartFlowData -> paymentInteractorCartFlow
                else -> {
                    // Any other subtype throws IllegalStateException when the interactor is first
                    // requested.
                    error("Got unsupported type of PaymentData")
                }
            }
        }
    }
}
