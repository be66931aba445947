/*
 * Dagger module that registers a BottomSheetNavDestination in the FeaturesGraph map, keyed by
 * BottomSheetNavFeature. The provider is unscoped, so every request creates a new destination.
 */
package com.yandex.pay.base.presentation.navigation.di

import com.yandex.pay.base.presentation.navigation.api.BottomSheetNavFeature
import com.yandex.pay.base.presentation.navigation.data.BottomSheetNavDestination
import com.yandex.pay.core.navigation.FeatureKey
import com.yandex.pay.core.navigation.FeaturesGraph

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap

@Module
internal class BottomSheetNavNavigationModule {

    @FeatureKey(BottomSheetNavFeature::class)
    @IntoMap
    @Provides
    fun provideFeature(): FeaturesGraph = BottomSheetNavDestination()
}
