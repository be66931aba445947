/*
 * Exposes the activity's PaymentData under its concrete subtype and picks the metadata repository
 * that matches that subtype.
 */
package com.yandex.pay.di.activity

import com.yandex.pay.base.api.bolt.PaymentData
import com.yandex.pay.base.core.repositories.metadata.IMetadataRepository
import com.yandex.pay.core.di.scopes.ActivityScope
import com.yandex.pay.domain.repositories.metadata.MetadataCartFlowRepository
import com.yandex.pay.domain.repositories.metadata.MetadataUrlFlowRepository
import dagger.Module
import dagger.Provides

@Module
internal interface PaymentDataModule {

    companion object {
        @ActivityScope
        @Provides
        fun provideIMetadataRepository(
            paymentData: PaymentData,
            metadataCartFlowRepository: MetadataCartFlowRepository,
            metadataUrlFlowRepository: MetadataUrlFlowRepository,
        ): IMetadataRepository {
            // PaymentUrlFlowData selects the URL-flow repository and CartFlowData selects the
            // cart-flow repository. Any other subtype throws IllegalStateException on injection.
            // Both candidate repositories are resolved as arguments before the choice, so both
            // must be constructible in every flow.
            return when (paymentData) {
                is PaymentData.PaymentUrlFlowData -> {
                    metadataUrlFlowRepository
                }

                is PaymentData.CartFlowData -> {
                    metadataCartFlowRepository
                }

                else -> error("Got unsupported type of PaymentData")
            }
        }

        @ActivityScope
        @Provides
        fun providePaymentDataCartFlow(
            paymentData: PaymentData,
        ): PaymentData.CartFlowData = paymentData as PaymentData.CartFlowData

        @ActivityScope
        @Provides
        fun providePaymentDataUrlFlow(
            paymentData: PaymentData,
        ): PaymentData.PaymentUrlFlowData = paymentData as PaymentData.PaymentUrlFlowData
    }
}
