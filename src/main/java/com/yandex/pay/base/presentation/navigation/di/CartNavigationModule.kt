/*
 * Dagger module that puts a CartDestination into the multibound FeaturesGraph map under the
 * CartFeature key. Each provision builds a new instance.
 */
package com.yandex.pay.base.presentation.navigation.di

import com.yandex.pay.base.presentation.navigation.api.CartFeature
import com.yandex.pay.base.presentation.navigation.data.CartDestination
import com.yandex.pay.core.navigation.FeatureKey
import com.yandex.pay.core.navigation.FeaturesGraph

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap

@Module
internal class CartNavigationModule {

    @FeatureKey(CartFeature::class)
    @IntoMap
    @Provides
    fun provideFeature(): FeaturesGraph = CartDestination()
}
