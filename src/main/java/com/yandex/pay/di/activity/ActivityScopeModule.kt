/*
 * Maps the activity-level repository, snackbar, payment-result and auth interfaces to their
 * implementations, and derives the PayFlow from the PaymentData the activity component was created
 * with. None of these bindings carries a scope annotation. Whether two injections share one object
 * therefore depends only on how each implementation class is itself annotated.
 */
package com.yandex.pay.di.activity

import com.yandex.pay.base.api.bolt.PaymentData
import com.yandex.pay.base.api.bolt.PaymentType
import com.yandex.pay.base.core.repositories.experiments.IExperimentsRepository
import com.yandex.pay.base.core.repositories.merchant.ISplitMerchantDataRepository
import com.yandex.pay.base.core.repositories.order.IOrderByUrlDetailsRepository
import com.yandex.pay.base.core.repositories.order.IRenderDetailsRepository
import com.yandex.pay.base.core.repositories.split.ISelectedSplitPlanRepository
import com.yandex.pay.base.data.channels.snackbar.SnackbarDataChannel
import com.yandex.pay.base.data.channels.snackbar.SnackbarDataEmitter
import com.yandex.pay.base.data.channels.snackbar.SnackbarDataObserver
import com.yandex.pay.base.presentation.features.auth.AuthSuccessLoginProcessor
import com.yandex.pay.data.repositories.experiments.ExperimentsRepositoryImpl
import com.yandex.pay.data.repositories.paymentresult.PaymentResultRepositoryImpl
import com.yandex.pay.domain.repositories.merchant.SplitMerchantDataRepository
import com.yandex.pay.domain.repositories.order.cart.RenderDetailsRepository
import com.yandex.pay.domain.repositories.order.url.OrderByUrlDetailsRepository
import com.yandex.pay.domain.repositories.paymentresult.IPaymentResultRepository
import com.yandex.pay.domain.repositories.split.SelectedSplitPlanRepository
import com.yandex.pay.presentation.features.auth.AuthSuccessLoginProcessorImpl
import com.yandex.pay.presentation.main.PayFlow
import dagger.Binds
import dagger.Module
import dagger.Provides

@Module
internal interface ActivityScopeModule {

    @Binds
    fun bindIOrderByUrlDetailsRepository(impl: OrderByUrlDetailsRepository): IOrderByUrlDetailsRepository

    @Binds
    fun bindIRenderDetailsRepository(impl: RenderDetailsRepository): IRenderDetailsRepository

    @Binds
    fun bindISelectedSplitPlanRepository(impl: SelectedSplitPlanRepository): ISelectedSplitPlanRepository

    @Binds
    fun bindISplitMerchantDataRepository(impl: SplitMerchantDataRepository): ISplitMerchantDataRepository

    @Binds
    fun bindIExperimentsRepository(impl: ExperimentsRepositoryImpl): IExperimentsRepository

    /**
     * The observer and emitter interfaces both resolve to SnackbarDataChannel. They reach the same
     * channel object only if that class is scoped, because these bindings add no scope.
     */
    @Binds
    fun bindSnackbarDataObserver(impl: SnackbarDataChannel): SnackbarDataObserver

    @Binds
    fun bindSnackbarDataEmitter(impl: SnackbarDataChannel): SnackbarDataEmitter

    @Binds
    fun bindsPaymentResultRepository(impl: PaymentResultRepositoryImpl): IPaymentResultRepository

    @Binds
    fun bindAuthSuccessLoginProcessor(impl: AuthSuccessLoginProcessorImpl): AuthSuccessLoginProcessor

    companion object {
        /**
         * Unscoped, so this is re-evaluated on each injection. The result stays the same within a
         * component because PaymentData is bound once per component.
         */
        @Provides
        fun providesPayFlow(paymentData: PaymentData): PayFlow {
            // For example, CartFlowData with paymentType Checkout gives WEB, and CartFlowData with
            // any other type gives NATIVE. PaymentUrlFlowData gives NATIVE whatever its content.
            // Any other PaymentData subtype throws IllegalStateException as soon as PayFlow is
            // injected.
            return when (paymentData) {
                is PaymentData.CartFlowData -> if (paymentData.paymentType == PaymentType.Checkout) {
                    PayFlow.WEB
                } else {
                    PayFlow.NATIVE
                }
                is PaymentData.PaymentUrlFlowData -> PayFlow.NATIVE
                else -> error("Got unsupported paymentType")
            }
        }
    }
}
