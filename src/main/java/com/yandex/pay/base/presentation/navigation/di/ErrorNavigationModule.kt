/*
 * Dagger module that puts an ErrorDestination into the multibound FeaturesGraph map under the
 * ErrorFeature key. Each provision builds a new instance.
 */
package com.yandex.pay.base.presentation.navigation.di

import com.yandex.pay.base.presentation.navigation.api.ErrorFeature
import com.yandex.pay.base.presentation.navigation.data.ErrorDestination
import com.yandex.pay.core.navigation.FeatureKey
import com.yandex.pay.core.navigation.FeaturesGraph

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap

@Module
internal class ErrorNavigationModule {

    @FeatureKey(ErrorFeature::class)
    @IntoMap
    @Provides
    fun provideFeature(): FeaturesGraph = ErrorDestination()
}
