/*
 * Binds SplashDestination into the Dagger FeaturesGraph map under the SplashFeature key.
 */
package com.yandex.pay.presentation.navigation.di

import com.yandex.pay.core.navigation.FeatureKey
import com.yandex.pay.core.navigation.FeaturesGraph
import com.yandex.pay.presentation.navigation.api.SplashFeature
import com.yandex.pay.presentation.navigation.destination.SplashDestination

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap

@Module
internal class SplashNavigationModule {

    /**
     * It has no scope annotation, so each provision of the map builds a new instance.
     */
    @FeatureKey(SplashFeature::class)
    @IntoMap
    @Provides
    fun provideFeature(): FeaturesGraph = SplashDestination()
}
