/*
 * Contributes ChangeSplitCardDestination to the Dagger map of FeaturesGraph entries, keyed by
 * ChangeSplitCardFeature.
 */
package com.yandex.pay.presentation.navigation.di

import com.yandex.pay.core.navigation.FeatureKey
import com.yandex.pay.core.navigation.FeaturesGraph
import com.yandex.pay.presentation.navigation.api.ChangeSplitCardFeature
import com.yandex.pay.presentation.navigation.destination.ChangeSplitCardDestination

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap

@Module
internal class ChangeSplitCardNavigationModule {

    /**
     * A second map entry under the same key would fail Dagger's compile-time graph check.
     */
    @FeatureKey(ChangeSplitCardFeature::class)
    @IntoMap
    @Provides
    fun provideFeature(): FeaturesGraph = ChangeSplitCardDestination()
}
