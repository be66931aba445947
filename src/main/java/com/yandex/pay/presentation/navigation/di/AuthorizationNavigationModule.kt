/*
 * Registers the authorization feature's navigation graph in a Dagger map multibinding keyed by
 * AuthorizationFeature, so any code that receives that map can look up this graph.
 */
package com.yandex.pay.presentation.navigation.di

import com.yandex.pay.core.navigation.FeatureKey
import com.yandex.pay.core.navigation.FeaturesGraph
import com.yandex.pay.presentation.navigation.api.AuthorizationFeature
import com.yandex.pay.presentation.navigation.destination.AuthorizationDestination

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap

@Module
internal class AuthorizationNavigationModule {
    @FeatureKey(AuthorizationFeature::class)
    @IntoMap
    @Provides
    fun providePayment(): FeaturesGraph = AuthorizationDestination()
}
