/*
 * Adds PaymentDestination to the Dagger map of navigation graphs, keyed by PaymentFeature, the
 * same class that VariantScreensProviderImpl reports as its payment flow.
 */
package com.yandex.pay.presentation.navigation.di

import com.yandex.pay.core.navigation.FeatureKey
import com.yandex.pay.core.navigation.FeaturesGraph
import com.yandex.pay.presentation.navigation.api.PaymentFeature
import com.yandex.pay.presentation.navigation.destination.PaymentDestination

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap

@Module
internal class PaymentNavigationModule {

    @FeatureKey(PaymentFeature::class)
    @IntoMap
    @Provides
    fun providePayment(): FeaturesGraph = PaymentDestination()
}
