/*
 * Dagger module that contributes a CashbackDestination to the FeaturesGraph map, keyed by
 * CashbackFeature. The provider is unscoped, so every request creates a new destination.
 */
package com.yandex.pay.base.presentation.navigation.di

import com.yandex.pay.base.presentation.navigation.api.CashbackFeature
import com.yandex.pay.base.presentation.navigation.data.CashbackDestination
import com.yandex.pay.core.navigation.FeatureKey
import com.yandex.pay.core.navigation.FeaturesGraph

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap

@Module
internal class CashbackNavigationModule {

    @FeatureKey(CashbackFeature::class)
    @IntoMap
    @Provides
    fun provideFeature(): FeaturesGraph = CashbackDestination()
}
