/*
 * Dagger module that binds a CardBindingContinuousDestination into the multibound FeaturesGraph
 * map under the CardBindingContinuousFeature key. The provider is unscoped, so each request builds
 * a new one.
 */
package com.yandex.pay.base.presentation.navigation.di

import com.yandex.pay.base.presentation.navigation.api.CardBindingContinuousFeature
import com.yandex.pay.base.presentation.navigation.data.CardBindingContinuousDestination
import com.yandex.pay.core.navigation.FeatureKey
import com.yandex.pay.core.navigation.FeaturesGraph

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap

@Module
internal class CardBindingContinuousNavigationModule {

    @FeatureKey(CardBindingContinuousFeature::class)
    @IntoMap
    @Provides
    fun provideFeature(): FeaturesGraph = CardBindingContinuousDestination()
}
