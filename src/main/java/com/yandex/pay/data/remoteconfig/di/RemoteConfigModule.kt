/*
 * Dagger module that binds the remote config and the retry policy provider interfaces to their
 * implementations.
 */
package com.yandex.pay.data.remoteconfig.di

import com.yandex.pay.core.di.scopes.SessionScope
import com.yandex.pay.core.remoteconfig.RemoteConfig
import com.yandex.pay.data.remoteconfig.RemoteConfigImpl
import com.yandex.pay.core.network.connectivity.RetriesPolicyProvider
import com.yandex.pay.core.network.connectivity.RetriesPolicyProviderImpl

import dagger.Binds
import dagger.Module

@Module
internal interface RemoteConfigModule {
    @Binds
    @SessionScope
    fun bindRemoteConfig(remoteConfigImpl: RemoteConfigImpl): RemoteConfig

    /**
     * This binding has no scope, so each injection may get a new provider.
     */
    @Binds
    fun bindRetriesPolicyProvider(impl: RetriesPolicyProviderImpl): RetriesPolicyProvider
}
