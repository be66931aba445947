/*
 * Puts CheckOutWebViewDestination into the Dagger map of FeaturesGraph values under the
 * CheckOutWebViewFeature key.
 */
package com.yandex.pay.presentation.navigation.di

import com.yandex.pay.core.navigation.FeatureKey
import com.yandex.pay.core.navigation.FeaturesGraph
import com.yandex.pay.presentation.navigation.api.CheckOutWebViewFeature
import com.yandex.pay.presentation.navigation.destination.CheckOutWebViewDestination

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap

@Module
internal class CheckOutWebViewNavigationModule {
    /**
     * This provider is unscoped, so it returns a new destination each time Dagger assembles the
     * map.
     */
    @FeatureKey(CheckOutWebViewFeature::class)
    @IntoMap
    @Provides
    fun providePayment(): FeaturesGraph = CheckOutWebViewDestination()
}
