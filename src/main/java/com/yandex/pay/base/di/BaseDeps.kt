/*
 * Lists what the base graph hands out to its consumers: the qualified application context,
 * coroutine dispatchers and scopes, store configuration, and analytics reporting with its uid
 * provider.
 */
package com.yandex.pay.base.di

import android.content.Context

import com.yandex.pay.core.analytics.api.MetricaReporter
import com.yandex.pay.core.analytics.api.MetricaUidProvider
import com.yandex.pay.core.di.context.ApplicationContext
import com.yandex.pay.core.mvi.components.StoreConfig
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers
import com.yandex.pay.core.utils.coroutines.CoroutineScopes

/**
 * Dependencies that should be provided through Dependency Injection
 * within [BaseComponent].
 */
internal interface BaseDeps {
    @get:ApplicationContext
    val context: Context
    val coroutineDispatchers: CoroutineDispatchers
    val coroutineScopes: CoroutineScopes
    val storeConfig: StoreConfig

    val metricaReporter: MetricaReporter
    val metricaUidProvider: MetricaUidProvider
}
