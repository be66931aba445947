/*
 * Dagger module that binds a CardBindingReturnDestination into the multibound FeaturesGraph map
 * under the CardBindingReturnFeature key. The provider is unscoped, so each request builds a new
 * one.
 */
package com.yandex.pay.base.presentation.navigation.di

import com.yandex.pay.base.presentation.navigation.api.CardBindingReturnFeature
import com.yandex.pay.base.presentation.navigation.data.CardBindingReturnDestination
import com.yandex.pay.core.navigation.FeatureKey
import com.yandex.pay.core.navigation.FeaturesGraph

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap

@Module
internal class CardBindingReturnNavigationModule {

    @FeatureKey(CardBindingReturnFeature::class)
    @IntoMap
    @Provides
    fun provideFeature(): FeaturesGraph = CardBindingReturnDestination()
}
