/*
 * Builds the SDK-scoped networking bindings from the application context. One
 * ConnectionProviderImpl is created per SdkScope component and handed out both as
 * NetworkConnectionObserver and as NetworkConnection, so code that observes connectivity and code
 * that reads its state share one object. Serializer requests resolve to the injected
 * KotlinSerializer, and the polling options are fixed here.
 */
package com.yandex.pay.core.network.di

import android.content.Context
import com.yandex.pay.core.di.context.ApplicationContext
import com.yandex.pay.core.di.scopes.SdkScope
import com.yandex.pay.core.network.connectivity.ConnectionProviderImpl
import com.yandex.pay.core.network.connectivity.NetworkConnection
import com.yandex.pay.core.network.connectivity.NetworkConnectionObserver
import com.yandex.pay.core.network.polling.PollingOptions
import com.yandex.pay.core.network.serializer.Serializer
import com.yandex.pay.core.network.serializer.kotlin.KotlinSerializer
import dagger.Module
import dagger.Provides
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds

@Module
internal class AppNetworkModule {

    @Provides
    @SdkScope
    @JvmName("provideConnectionProviderImpl\$core_network_release")
    internal fun provideConnectionProviderImpl(
        @ApplicationContext context: Context
    ): ConnectionProviderImpl {
        return ConnectionProviderImpl(context)
    }

    /**
     * Returns the same scoped ConnectionProviderImpl that networkConnection returns, so the
     * observer binding and the NetworkConnection binding are one instance.
     */
    @SdkScope
    @Provides
    @JvmName("connectivityManagerHolder\$core_network_release")
    internal fun connectivityManagerHolder(
        impl: ConnectionProviderImpl
    ): NetworkConnectionObserver {
        return impl
    }

    @SdkScope
    @Provides
    @JvmName("networkConnection\$core_network_release")
    internal fun networkConnection(
        impl: ConnectionProviderImpl
    ): NetworkConnection {
        return impl
    }

    @Provides
    @SdkScope
    @JvmName("providesKotlinSerializer\$core_network_release")
    internal fun providesKotlinSerializer(
        kotlinSerializer: KotlinSerializer
    ): Serializer {
        return kotlinSerializer
    }

    companion object {

        /**
         * Placed in the companion so Dagger can call it without an AppNetworkModule instance; the
         * options hold 1 second and 30 minutes and, being SdkScope, are created once per
         * component.
         */
        @Provides
        @SdkScope
        @JvmName("providePollingOptions\$core_network_release")
        internal fun providePollingOptions() = PollingOptions(
            1.seconds,
            30.minutes
        )
    }
}
