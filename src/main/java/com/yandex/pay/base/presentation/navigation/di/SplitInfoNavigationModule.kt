/*
 * Dagger module that registers a SplitInfoDestination in the FeaturesGraph map, keyed by
 * SplitInfoFeature. The provider is unscoped, so every request creates a new one.
 */
package com.yandex.pay.base.presentation.navigation.di

import com.yandex.pay.base.presentation.navigation.api.SplitInfoFeature
import com.yandex.pay.base.presentation.navigation.data.SplitInfoDestination
import com.yandex.pay.core.navigation.FeatureKey
import com.yandex.pay.core.navigation.FeaturesGraph

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap

@Module
internal class SplitInfoNavigationModule {

    @FeatureKey(SplitInfoFeature::class)
    @IntoMap
    @Provides
    fun provideFeature(): FeaturesGraph = SplitInfoDestination()
}
