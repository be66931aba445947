/*
 * Dagger module that adds a BillingContactsDestination to the FeaturesGraph map, keyed by
 * BillingContactsFeature. The provider is unscoped, so every request creates a new destination.
 */
package com.yandex.pay.base.presentation.navigation.di

import com.yandex.pay.base.presentation.navigation.api.BillingContactsFeature
import com.yandex.pay.base.presentation.navigation.data.BillingContactsDestination
import com.yandex.pay.core.navigation.FeatureKey
import com.yandex.pay.core.navigation.FeaturesGraph

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap

@Module
internal class BillingContactsNavigationModule {

    @FeatureKey(BillingContactsFeature::class)
    @IntoMap
    @Provides
    fun provideFeature(): FeaturesGraph = BillingContactsDestination()
}
