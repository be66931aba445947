/*
 * Extends the public auth dependencies with what the feature's internals use: application context,
 * fullscreen router, store config and metrica.
 */
package com.yandex.pay.feature.auth.impl.api.dependencies

import android.content.Context
import com.yandex.pay.core.di.context.ApplicationContext
import com.yandex.pay.core.mvi.components.StoreConfig
import com.yandex.pay.core.navigation.fullscreen.FullscreenRouter
import com.yandex.pay.core.network.metrica.Metrica
import com.yandex.pay.feature.auth.api.AuthFeatureDependencies

internal interface InitAuthDependencies : AuthFeatureDependencies {

    /**
     * Qualified, so only a Context binding carrying ApplicationContext satisfies it.
     */
    @get:ApplicationContext
    val applicationContext: Context

    val router: FullscreenRouter

    val storeConfig: StoreConfig

    val metrica: Metrica
}
