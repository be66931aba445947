/*
 * Dagger module that adds a UserSettingsDestination to the FeaturesGraph map, keyed by
 * UserSettingsFeature. The provider is unscoped, so every request creates a new destination.
 */
package com.yandex.pay.base.presentation.navigation.di

import com.yandex.pay.base.presentation.navigation.api.UserSettingsFeature
import com.yandex.pay.base.presentation.navigation.data.UserSettingsDestination
import com.yandex.pay.core.navigation.FeatureKey
import com.yandex.pay.core.navigation.FeaturesGraph

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap

@Module
internal class UserSettingsNavigationModule {

    @FeatureKey(UserSettingsFeature::class)
    @IntoMap
    @Provides
    fun provideFeature(): FeaturesGraph = UserSettingsDestination()
}
