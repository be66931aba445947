/*
 * Dagger bindings for the badges network stack. The OkHttpClient, NetworkExecutor and ImageLoader
 * are scoped to BadgesScope, so one instance of each is shared within that scope. The environment
 * and serializer providers run again for each injection. The environment comes from converting the
 * BadgesConfig environment, and BadgesApi uses it to pick its URL and service token.
 */
package com.yandex.pay.widgets.badge.internal.network.di

import android.content.Context

import coil.ImageLoader

import com.yandex.pay.widgets.badge.api.model.config.BadgesConfig
import com.yandex.pay.widgets.badge.internal.di.BadgesScope
import com.yandex.pay.widgets.badge.internal.network.api.environment.BadgesEnvironmentConverter
import com.yandex.pay.widgets.common.network.api.NetworkEnvironment
import com.yandex.pay.widgets.common.network.api.NetworkExecutor
import com.yandex.pay.widgets.common.network.images.ImageLoaderFactory
import com.yandex.pay.widgets.common.network.serializer.Serializer
import com.yandex.pay.widgets.common.network.serializer.SerializerImpl

import dagger.Module
import dagger.Provides

import okhttp3.OkHttpClient

@Module
internal interface NetworkModule {

    companion object {

        /**
         * The loader is scoped, so every consumer in the scope gets the same loader and its cache,
         * which is named by the relative argument.
         */
        @BadgesScope
        @Provides
        fun provideImageLoader(
            context: Context
        ): ImageLoader {
            return ImageLoaderFactory.getImageLoader(
                context = context,
                relative = "ypay_badges_cache",
            )
        }

        @Provides
        fun provideNetworkEnvironment(
            badgesConfig: BadgesConfig,
            badgesEnvironmentConverter: BadgesEnvironmentConverter,
        ): NetworkEnvironment {
            return badgesEnvironmentConverter.toNetworkEnvironment(badgesConfig.environment)
        }

        @BadgesScope
        @Provides
        fun provideNetworkExecutor(
            okHttpClient: OkHttpClient,
            serializer: Serializer,
        ): NetworkExecutor {
            return NetworkExecutor(
                okHttpClient = okHttpClient,
                serializer = serializer,
            )
        }

        @BadgesScope
        @Provides
        fun provideOkHttpClient(): OkHttpClient {
            return OkHttpClient.Builder().build()
        }

        /**
         * This provider is unscoped, so each consumer, such as the executor and BadgesApi, may
         * receive its own SerializerImpl.
         */
        @Provides
        fun provideSerializer(): Serializer {
            return SerializerImpl()
        }
    }
}
