/*
 * Dagger module that contributes a CardListDestination to the FeaturesGraph map, keyed by
 * CardListFeature. The provider is unscoped, so every request creates a new destination.
 */
package com.yandex.pay.base.presentation.navigation.di

import com.yandex.pay.base.presentation.navigation.api.CardListFeature
import com.yandex.pay.base.presentation.navigation.data.CardListDestination
import com.yandex.pay.core.navigation.FeatureKey
import com.yandex.pay.core.navigation.FeaturesGraph

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap

@Module
internal class CardListNavigationModule {

    @FeatureKey(CardListFeature::class)
    @IntoMap
    @Provides
    fun provideFeature(): FeaturesGraph = CardListDestination()
}
