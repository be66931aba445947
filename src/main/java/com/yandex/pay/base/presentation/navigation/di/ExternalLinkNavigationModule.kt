/*
 * Dagger module that adds an ExternalLinkDestination to the FeaturesGraph map, keyed by
 * ExternalLinkFeature. The provider is unscoped, so every request creates a new destination.
 */
package com.yandex.pay.base.presentation.navigation.di

import com.yandex.pay.base.presentation.navigation.api.ExternalLinkFeature
import com.yandex.pay.base.presentation.navigation.data.ExternalLinkDestination
import com.yandex.pay.core.navigation.FeatureKey
import com.yandex.pay.core.navigation.FeaturesGraph

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap

@Module
internal class ExternalLinkNavigationModule {

    @FeatureKey(ExternalLinkFeature::class)
    @IntoMap
    @Provides
    fun provideFeature(): FeaturesGraph = ExternalLinkDestination()
}
