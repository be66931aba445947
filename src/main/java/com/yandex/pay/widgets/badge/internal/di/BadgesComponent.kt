/*
 * Dagger component that assembles the badges graph from the coroutine, network and metrica modules
 * plus the caller's context and config. It exposes the image loader, cache key generator, remote
 * config, request URL creator, config and metrica aggregator, with @BadgesScope bindings kept once
 * per component.
 */
package com.yandex.pay.widgets.badge.internal.di

import android.content.Context
import coil.ImageLoader
import com.yandex.pay.widgets.badge.api.model.config.BadgesConfig
import com.yandex.pay.widgets.badge.internal.coroutines.di.CoroutinesModule
import com.yandex.pay.widgets.badge.internal.metrica.BadgesMetricaAggregator
import com.yandex.pay.widgets.badge.internal.metrica.di.MetricaModule
import com.yandex.pay.widgets.badge.internal.network.di.NetworkModule
import com.yandex.pay.widgets.badge.internal.network.requests.badge.BadgeRequestUrlCreator
import com.yandex.pay.widgets.badge.internal.remoteconfig.RemoteConfig
import com.yandex.pay.widgets.badge.internal.utils.coil.CacheKeyGenerator
import dagger.BindsInstance
import dagger.Component

@BadgesScope
@Component(
    modules = [
        CoroutinesModule::class,
        NetworkModule::class,
        MetricaModule::class,
    ]
)
internal interface BadgesComponent {

    val imageLoader: ImageLoader

    val cacheKeyGenerator: CacheKeyGenerator

    val remoteConfig: RemoteConfig

    val badgeRequestUrlCreator: BadgeRequestUrlCreator

    val badgesConfig: BadgesConfig

    val metricaAggregator: BadgesMetricaAggregator

    /**
     * Context and config are bound as instances, so each create call must supply them;
     * DaggerBadgesComponent builds the result.
     */
    @Component.Factory
    interface Factory {
        fun create(
            @BindsInstance context: Context,
            @BindsInstance badgesConfig: BadgesConfig,
        ): BadgesComponent
    }
}
