/*
 * Dagger module that puts an AddCardDestination into the multibound FeaturesGraph map under the
 * AddCardFeature key. Each provision builds a new instance.
 */
package com.yandex.pay.base.presentation.navigation.di

import com.yandex.pay.base.presentation.navigation.api.AddCardFeature
import com.yandex.pay.base.presentation.navigation.data.AddCardDestination
import com.yandex.pay.core.navigation.FeatureKey
import com.yandex.pay.core.navigation.FeaturesGraph

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap

@Module
internal class AddCardNavigationModule {

    @FeatureKey(AddCardFeature::class)
    @IntoMap
    @Provides
    fun provideFeature(): FeaturesGraph = AddCardDestination()
}
